package o

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Where a block list page load puts its results ([BlockPageCollector]): the screen's list state
 * (read through [holder], replaced by [setPage]) and the next page's token.
 */
interface BlockPagesLoader {
    /** Set once a page has arrived. */
    val loading: AtomicBoolean
    val holder: PageHolder

    fun setPage(page: ListState)

    /** The token of the page after the last one loaded; null when there is none. */
    fun setNextPage(nextPage: Any?)
}

/** The list state a page is added to or replaces. */
fun interface PageHolder {
    fun currentPage(): ListState
}
