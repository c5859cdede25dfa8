/*
 * Declares two operations: clearing, and sending through two Datadog data writers.
 */
package o

import com.datadog.android.api.storage.DataWriter
import com.datadog.android.log.model.LogEvent

internal interface LogEventSink {
    fun clear()
    fun send(eventData: DataWriter<LogEvent>, lastViewEvent: DataWriter<Any>)
}
