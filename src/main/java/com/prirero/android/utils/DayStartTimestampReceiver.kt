/*
 * Parses the body as Int seconds, moves it to local midnight in the device's default zone and
 * writes the result in seconds; any failure is logged and nothing is written.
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

/**
 * Writes the timestamp in seconds of the start of the day that contains the given timestamp.
 */
internal class DayStartTimestampReceiver : Lambda {
    override fun execute(fragment: Fragment, context: Any?, out: Writer) {
        try {
            val tokenValueWriter = StringWriter()
            fragment.execute(tokenValueWriter)
            val unixTimeOfDay = Integer.valueOf(tokenValueWriter.toString())!!
            // With a UTC default zone, 90000 (01:00 on day two) maps to a start of day of 86400000
            // ms, which is written as 86400.
            val ts = DateTime(unixTimeOfDay * 1000L, DateTimeZone.forID(TimeZone.getDefault().id)).withTimeAtStartOfDay().millis / 1000L
            out.write(ts.toInt().toString())
        } catch (e: Exception) {
            AppLog.logError(RenderValues.logger, "daystartts failed: ${e.message}")
        }

    }

}
