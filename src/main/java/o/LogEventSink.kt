package o

import com.datadog.android.log.model.LogEvent

internal interface LogEventSink {
    fun clear()
    /**
     * The last view event writer is typed Any, not LogEvent.
     */
    fun send(eventData: EventWriter<LogEvent>, lastViewEvent: EventWriter<Any>)
}
