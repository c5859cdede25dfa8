/*
 * Reads Int seconds from the body, converts them to milliseconds, optionally swaps the event
 * zone's offset for the device zone's offset, and writes the result back as seconds.
 */
package com.prirero.android.utils

import o.AppServices
import com.samskivert.mustache.Template.Fragment
import common.TemplateEngine.Lambda
import o.useEventTimeZone
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.joda.time.DateTimeZone

/**
 * Moves a timestamp in seconds from the event's time zone to the device's one when that is enabled.
 */
internal class EventTimeZoneSecondsReceiver : Lambda {
    override fun execute(fragment: Fragment, context: Any?, out: Writer) {
        val writer = StringWriter()
        fragment.execute(writer)
        var eventTs = TimeUnit.SECONDS.toMillis(writer.toString().toInt().toLong())
        if (!useEventTimeZone()) {
            val appCore = AppServices
            // Example: with an event zone at +2h and a UTC device, input 36000 gives 36000000 -
            // 7200000 + 0 ms, written as 28800.
            eventTs -= appCore.event.timeZone.getOffset(eventTs)
            eventTs += DateTimeZone.forID(TimeZone.getDefault().id).getOffset(eventTs)
        }
        out.write(TimeUnit.MILLISECONDS.toSeconds(eventTs).toString())
    }

}
