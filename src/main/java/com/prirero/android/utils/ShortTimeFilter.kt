/*
 * Reads the rendered section as epoch seconds and writes it in Joda-Time's locale-dependent short
 * time style, in the device's default time zone.
 */
package com.prirero.android.utils

import com.samskivert.mustache.Template
import common.TemplateEngine
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

internal class ShortTimeFilter : TemplateEngine.Lambda {

    @Throws(IOException::class)
    override fun execute(templateNode: Template.Fragment, context: Any?, writer: Writer) {
        val stringWriter = StringWriter()
        templateNode.execute(stringWriter)
        val dateSecs = stringWriter.toString().toLong()
        val datetime = DateTime(dateSecs * 1000,
                DateTimeZone.forID(TimeZone.getDefault().id))
        val formatter = DateTimeFormat.shortTime()
        val formatted = formatter.print(datetime)
        writer.write(formatted)
    }
}
