/*
 * Parses the body as Int seconds and writes the date in the device's default zone as weekday,
 * month and day, logging any failure and writing nothing.
 */
package com.prirero.android.utils

import o.Logger as AppLog
import com.samskivert.mustache.Template.Fragment
import common.TemplateEngine.Lambda
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

internal class WeekdayDayMonthReceiver : Lambda {
    override fun execute(fragment: Fragment, context: Any?, out: Writer) {
        try {
            val tokenValueWriter = StringWriter()
            fragment.execute(tokenValueWriter)
            val timeInEventZone = tokenValueWriter.toString().toInt()
            val eventDate = DateTime(timeInEventZone * 1000L, DateTimeZone.forID(TimeZone.getDefault().id))
            // Example: 0 in a UTC zone with an English locale prints 'Thu, Jan 01'; the names
            // follow the default locale.
            val formatter = DateTimeFormat.forPattern("EEE, MMM dd")
            out.write(formatter.print(eventDate))
        } catch (e: Exception) {
            AppLog.logError(RenderValues.logger, "weekdaydaymonth failed: ${e.message}")
        }

    }

}
