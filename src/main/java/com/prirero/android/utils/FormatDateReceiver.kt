/*
 * Splits the rendered body on commas, rejoins all but the last piece as a Joda pattern, treats the
 * last piece as seconds, and writes the formatted date; failures go to ErrorReporter and nothing
 * is written.
 */
package com.prirero.android.utils

import com.samskivert.mustache.Template.Fragment
import o.ErrorReporter
import common.TemplateEngine.Lambda
import java.io.StringWriter
import java.io.Writer
import java.util.Date
import java.util.regex.Pattern
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Input `pattern,timestamp`: formats the timestamp in seconds with the pattern, which may itself contain commas.
 */
internal class FormatDateReceiver : Lambda {
    override fun execute(fragment: Fragment, context: Any?, out: Writer) {
        try {
            val tokenValueWriter = StringWriter()
            fragment.execute(tokenValueWriter)
            val value = tokenValueWriter.toString()
            val params = Pattern.compile(",").split(value)
            var dayFormat = params[0]
            val timestamp = params[params.size - 1]
            // Example: 'EEE, MMM dd,86400' splits into three pieces, and the middle one is added
            // back to give the pattern 'EEE, MMM dd'.
            if (params.size > 2) {
                for (i in 1..params.size - 2) {
                    dayFormat += "," + params[i]
                }
            }
            val myDate = Date(timestamp.toLong() * 1000L)
            // DateTime(Date) uses Joda's default zone, not a zone built from TimeZone.getDefault()
            // as the other date receivers do.
            val eventDate = DateTime(myDate)

            val formatter = DateTimeFormat.forPattern(dayFormat)
            out.write(formatter.print(eventDate))
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }

    }

}
