/*
 * Renders the section body, reads it as a Unix timestamp in seconds and writes that instant
 * formatted with RenderValues.datePattern() in the device's default time zone.
 */
package com.prirero.android.utils

import com.samskivert.mustache.Template.Fragment
import common.TemplateEngine.Lambda
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

internal class DateFormatReceiver : Lambda {
    override fun execute(fragment: Fragment, context: Any?, out: Writer) {
        val writer = StringWriter()
        fragment.execute(writer)
        // A non-numeric body throws NumberFormatException, which this method does not catch.
        val timeInEventZone = writer.toString().toLong()
        val eventDate = DateTime(timeInEventZone * 1000L, DateTimeZone.forID(TimeZone.getDefault().id))
        val formatter = DateTimeFormat.forPattern(RenderValues.datePattern())
        out.write(formatter.print(eventDate))
    }

}
