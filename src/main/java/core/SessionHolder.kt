package core

import com.prirero.android.domain.data.model.PrireRoEvent
import o.AppServices

/**
 * The open event session as NativeCallFunction reads it: the current event (null while none is
 * open) and the activated user's values.
 */
object SessionHolder {

    @JvmStatic
    fun session(): SessionHolder = this

    val currentEvent: PrireRoEvent?
        get() = AppServices.currentEvent()

    @JvmStatic
    fun userValues(): UserValues = UserValues

    /** The activated person's values of the current event (null while no event is open). */
    object UserValues {
        fun currentValue(): Any? = AppServices.currentEvent()?.user
    }
}
