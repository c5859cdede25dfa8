package com.prirero.android.homefeed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

/**
 * The home feed's scroll position across screens: a reset request (the list goes back to its top
 * block) and the stored key of the block that was at the top ([Repository]).
 */
object ScrollRestoration {
    @Volatile
    private var resetRequested = false

    /** Asks the home feed to forget the block it was scrolled to. */
    @JvmStatic
    fun requestReset() {
        resetRequested = true
    }

    /** True once after [requestReset]. */
    @JvmStatic
    fun isResetRequested(): Boolean = resetRequested.also { resetRequested = false }
}

/** The stored key of the block at the top of the home feed; [retained] keeps it over a new list. */
class RepositoryEntry {
    @Volatile
    var value: String? = null

    @Volatile
    var retained: Boolean = false

    /** Keeps [value] for the next time the feed is shown. */
    fun persist() {
        Repository.stored = value
    }
}

/** Holds the [RepositoryEntry] of the home feed for the whole app. */
class Repository private constructor() {
    val entry = RepositoryEntry().apply { value = stored }

    companion object {
        @Volatile
        internal var stored: String? = null

        private val instance = Repository()

        @JvmStatic
        fun getInstance(): Repository? = instance
    }
}

/**
 * Follows the list: [visibleKey] becomes the key of the first shown block that has text
 * ([blockKeys]), and the stored entry with it.
 */
internal class ScrollRestorationEffect(
    private val listState: LazyListState,
    private val visibleKey: MutableState<String?>,
    private val blockKeys: List<Any?>,
) {
    suspend fun invoke() {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key in blockKeys }?.key }
            .collect { key ->
                if (key is String) {
                    visibleKey.value = key
                    val entry = Repository.getInstance()!!.entry
                    entry.value = key
                    entry.persist()
                }
            }
    }
}
