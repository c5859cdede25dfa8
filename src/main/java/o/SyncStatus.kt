package o

import androidx.lifecycle.MutableLiveData

/** Whether the event's data is being synced now; the sync rows of the menus show it. */
object SyncStatus {
    @JvmStatic
    val syncing = MutableLiveData(false)
}
