package support

import androidx.lifecycle.LiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import o.AppComponents
import o.AppServices

/** The open event as the app-wide services see it: the database's active event and the current one. */
class DataSourceRepository {

    /** The active event of the app database, updated whenever it changes. */
    val eventLiveData: LiveData<PrireRoEvent> by lazy {
        AppComponents.database().prireRoDao().getActiveEventLiveData()
    }

    /** The open event, null while none is open. */
    val prireRoEvent: PrireRoEvent?
        get() = AppServices.currentEvent()
}
