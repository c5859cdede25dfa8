/*
 * Opens the event for a given code, reusing the locally stored current event when its code matches
 * and otherwise fetching it through EventConnector, with onEvent and onError passed through
 * unchanged.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

class EventSyncRunner(
    private val useQrCode: Boolean,
    private val baseViewsHolder: EventConnector,
    private val eventCode: String,
    private val onError: (t: Throwable, code: Int) -> Unit,
    private val onEvent: (prireRoEvent: PrireRoEvent) -> Unit,
    private val merged: String,
    private val prireRoKeyObtained: String
) {
    suspend fun execute() {
        if (!useQrCode) {
            // Without a QR code, stored cookies from earlier sessions are cleared before any event
            // request is made.
            baseViewsHolder.cookieManager().cookieStore.removeAll()
        }
        if ("sampleapp" == "trialapp") {
            if (!baseViewsHolder.verifyEventCode(eventCode, onError)) {
                return
            }
        }

        val dao = baseViewsHolder.eventStorage()
        val currentEvent = DatabaseTransactions.runInTransaction(dao.database, CurrentEventQuery(dao, null)) as PrireRoEvent?

        // if the connected event is the one we gave as parameter
        if (eventCode == currentEvent?.actCode) {
            baseViewsHolder.openEvent(currentEvent, onEvent, onError)
        } else {
            // A missing current event also lands here, because a null actCode never equals the
            // non-null eventCode.
            baseViewsHolder.fetchEvent(eventCode, merged, prireRoKeyObtained, onEvent, onError)
        }
    }
}
