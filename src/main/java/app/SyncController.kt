package app

import androidx.lifecycle.LiveData
import java.net.CookieManager
import kotlinx.coroutines.launch
import o.AppServices
import o.ErrorReporter
import o.EventTimestampHandler
import o.EventConnector
import o.SyncStatus
import org.joda.time.DateTime

/**
 * The spotman menu's sync: loads the open event's data again from its node (EventConnector.openEvent, the bootstrap
 * the sync screen runs for a stored event; the connector is made when the first sync starts). [isSyncing] is o.SyncStatus.syncing, which the sync rows show; a sync
 * can start only while none runs; [lastSyncTime] is when the last sync succeeded (null before the first), set with the event's id by the
 * first commit's o.EventTimestampHandler.
 */
class SyncController(private val connector: () -> EventConnector) {

    internal var lastSync: DateTime? = null

    /** The id of the event the last sync loaded (null before the first). */
    internal var syncedEventId: String? = null

    fun isSyncing(): LiveData<Boolean> = SyncStatus.syncing

    fun canSync(): Boolean = SyncStatus.syncing.value != true

    fun lastSyncTime(): DateTime? = lastSync

    fun startSync() {
        val event = AppServices.currentEvent() ?: return
        SyncStatus.syncing.value = true
        AppServices.scope.launch {
            try {
                connector().openEvent(event, EventTimestampHandler(this@SyncController, activeEventId), { t, _ -> ErrorReporter.report(t) })
            } finally {
                SyncStatus.syncing.value = false
            }
        }
    }

    companion object {
        // openEvent does not use the connector's cookie store (the HTTP client keeps its own).
        @JvmStatic
        val instance by lazy { SyncController { EventConnector(EventRepository.instance, CookieManager()) } }

        /** The event the last sync loaded (EventTimestampHandler compares it with the one it saw before). */
        @JvmStatic
        val activeEventId: String? get() = instance.syncedEventId

        /** A sync loaded another event than the last one: the spotman menu's hook for an event change. */
        @JvmStatic
        fun onEventChanged() = NavRowsViewModel.onEventChanged()
    }
}
