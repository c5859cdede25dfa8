/*
 * Keeps a holder in step with Compose state: the snapshot flow recomputes a key whenever state it
 * reads changes, and each distinct result is written back with set, suspending while collection
 * runs.
 */
package o

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

suspend inline fun collectDisplayName(
    focusable: FocusableOwner,
    holder: BooleanHolder<String?>,
    keys: List<String>,
) {
    snapshotFlow {
        val ready = focusable.queueItem.isReady() || PlayerConsent.isFeatureEnabled()
        if (!ready) {
            with(focusable.pageHolder.metrics) {
                val itemsList = items().toMutableList()
                if (itemsList.isNotEmpty()) {
                    val lastItem = itemsList.last()
                    val currentPageIndex = getCurrentPageIndex()
                    val zoomLevel = getZoomLevel()
                    (lastItem.height() + lastItem.width()).let { offset ->
                        if (offset * 0.85 > currentPageIndex + zoomLevel) {
                            // Drops the last item when 85% of its height plus width exceeds page
                            // index plus zoom, e.g. 100 * 0.85 = 85 > 80.
                            itemsList.removeLast()
                        }
                    }
                    val firstItem = itemsList.firstOrNull()
                    if (firstItem != null && firstItem.height() * 0.85 < getZoomLevel()) {
                        itemsList.removeFirst()
                    }
                    return@snapshotFlow itemsList.firstOrNull { it.key() in keys }?.key() as? String
                }
            }
        }
        // When ready or the list is empty, the holder's current value is emitted unchanged.
        holder.get()
    }.distinctUntilChanged().collect { holder.set(it) }
}
