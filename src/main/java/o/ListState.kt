package o

import mapping.BlockItem

/**
 * What the block list screen (the Compose home feed) shows: the loaded blocks, the last error, the
 * refresh and next-page spinners, the header and the user's avatar, and the messages the list got
 * from "blocks:new-content" updates.
 */
data class ListState(
    val blocks: List<BlockItem>? = null,
    val status: Throwable? = null,
    val isRefreshing: Boolean = false,
    val isLoadingNextPage: Boolean = false,
    val errors: List<ListMessage> = emptyList(),
    val shouldEventuallyScrollToTop: Boolean = false,
    val isSwipeToRefreshAvailable: Boolean = true,
    val coverUrl: String? = null,
    val avatarUrl: String? = null,
    val authorName: String? = null,
    val canFetchMore: Boolean = false,
    val recyclerLoadMoreListener: (() -> Unit)? = null,
)

/** A message shown once for the list, e.g. the action label of a "blocks:new-content" update. */
data class ListMessage(val label: String)
