/*
 * Immutable snapshot of a home feed screen: feed items or error text, loading and refresh flags,
 * header and avatar details, and pending side effects.
 */
package o

import mapping.BlockItem as FeedItem
import o.ListMessage as SideEffect

data class HomeFeedUiState(
    val data: List<FeedItem>? = null,
    val error: String? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val swipeEnabled: Boolean = false,
    val parallaxHeader: String? = null,
    val avatarUrl: String? = null,
    val initials: String? = null,
    val sideEffects: List<SideEffect> = emptyList()
)
