package o

import com.prirero.android.models.ds.SourceLoader
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The page loads of a block list screen as [SourceLoadAction] runs them: the screen's source
 * loader, whether the load waits while the home preload is delayed ([preloadEnabled]), and where
 * the pages go: the view model's list state and next-page token.
 */
class SourceLoadManager(
    private val model: BlocksListViewModel,
    val preloadEnabled: Boolean = false
) : BlockPagesLoader {

    /** The screen's source loader; null while none is set, and then nothing is loaded. */
    fun findLoader(): SourceLoader? = model.sourceLoader

    override val loading = AtomicBoolean(false)

    override val holder = PageHolder { model.state.value }

    override fun setPage(page: ListState) {
        model.state.value = page
    }

    override fun setNextPage(nextPage: Any?) {
        model.pageToken = nextPage
    }
}
