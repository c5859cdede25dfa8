package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** The event that is open, as the event list asks for it; it is the one AppServices holds. */
object CurrentEventHolder {

    @JvmStatic
    fun getInstance(): CurrentEventHolder = this

    fun hasCurrentEvent(): Boolean = AppServices.hasActiveEvent()

    val currentEvent: PrireRoEvent?
        get() = AppServices.currentEvent()
}
