/*
 * Reads the rendered section as whole epoch seconds and writes it as an abbreviated month,
 * two-digit day and four-digit year in the device's default time zone.
 */
package com.prirero.android.utils

import o.Logger
import com.samskivert.mustache.Template
import common.TemplateEngine
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

internal class MonthDayYearFilter : TemplateEngine.Lambda {

    override fun execute(templateNode: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            templateNode.execute(stringWriter)
            // toInt accepts only the Int range, so non-numeric or larger input throws, is logged,
            // and writes nothing.
            val dateSecs = stringWriter.toString().toInt()
            // The seconds are widened to Long before multiplying by 1000, so the millisecond value
            // cannot overflow Int.
            val dateTime = DateTime(dateSecs.toLong() * 1000,
                    DateTimeZone.forID(TimeZone.getDefault().id))
            val formatter = DateTimeFormat.forPattern("MMM dd, yyyy")
            val formatted = formatter.print(dateTime)
            writer.write(formatted)
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG, "monthdayyear failed: ${e.message}")
        }
    }
}
