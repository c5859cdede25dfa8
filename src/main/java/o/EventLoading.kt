package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** The active event as stored in the app database (null when none is active). */
suspend fun AppServices.loadEvent(): PrireRoEvent? = AppComponents.database().prireRoDao().getActiveEvent()

/** Whether an event is open (its holder's event is set). */
val AppServices.isEventInitialized: Boolean get() = hasActiveEvent()
