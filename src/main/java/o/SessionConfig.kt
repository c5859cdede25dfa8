package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** What a live-stream session needs from the app: the open event (null while none is open). */
class SessionConfig(private val eventSource: () -> PrireRoEvent?) {
    val event: PrireRoEvent? get() = eventSource()
}
