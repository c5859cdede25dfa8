package com.prirero.android.utils

import o.AppServices
import com.samskivert.mustache.Template
import common.TemplateEngine
import o.useEventTimeZone
import org.joda.time.DateTimeZone
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Shifts the given epoch seconds by the event time zone offset, relative to the device time zone,
 * when the event time zone is in use.
 */
internal class TimeZoneSecondsFilter : TemplateEngine.Lambda {

    override fun execute(templateNode: Template.Fragment, context: Any?, writer: Writer) {
        val stringWriter = StringWriter()
        templateNode.execute(stringWriter)
        // Non-numeric input throws and is not caught here, so it reaches the caller.
        val seconds = stringWriter.toString().toLong()
        val timeStampMS =
            if (useEventTimeZone()) {
                // Example: event zone UTC+2, device zone UTC: 0 becomes 7200 ms + 0 offset,
                // written as 7200 seconds.
                val now = TimeUnit.SECONDS.toMillis(seconds) + AppServices.event.timeZone.getOffset(TimeUnit.SECONDS.toMillis(seconds))
                // Device offset is read at the already shifted instant, not the original one.
                now - DateTimeZone.forID(TimeZone.getDefault().id).getOffset(now)
            } else {
                TimeUnit.SECONDS.toMillis(seconds)
            }

        // Truncates to whole seconds.
        val timeStamp = TimeUnit.MILLISECONDS.toSeconds(timeStampMS)
        writer.write(timeStamp.toString())
    }
}
