package app

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import o.AppServices
import o.EventRefresher

/**
 * The open event as the view models read it: [event] is AppServices' open event (reading it while none is open
 * throws; test [hasEvent] first); [eventLoaded] fires each time the bootstrap has (re)loaded an event.
 */
class EventHolder {
    fun hasEvent(): Boolean = AppServices.hasActiveEvent()

    val event: PrireRoEvent get() = AppServices.event

    val eventLoaded: LiveData<Unit> = EventRefresher.instance.refreshes.asLiveData()

    companion object {
        @JvmStatic
        val instance by lazy { EventHolder() }
    }
}
