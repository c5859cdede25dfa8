package app

import android.os.Looper
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import o.SyncStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.ViewModelActions

/** The spotman menu's view model, as the menu (NavDocLoadAction, the sync row) drives it. */
@RunWith(RobolectricTestRunner::class)
class NavRowsViewModelTest {

    @After
    fun tearDown() {
        SyncStatus.syncing.value = false
    }

    /** The menu's rows: the "all events" row needs no data source; rows shown in the bottom bar are left out. */
    @Test
    fun loadingTheNavDocBuildsTheMenuRows() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id":"spotman","navtype":"enum_nav",
            "el":[{"_id":"eventslist","render":{"navtype":"spotman_item_row"}},
                  {"_id":"tab","in_nav_bar":true,"render":{"navtype":"spotman_item_row"}}]}""",
            NavDoc::class.java) as EnumNavDoc
        val viewModel = NavRowsViewModel()
        ViewModelActions.loadNavDoc(viewModel, doc)
        shadowOf(Looper.getMainLooper()).idle()
        val rows = viewModel.uiState.value.data!!
        assertEquals(listOf("eventslist"), rows.map { it.id() })
        assertEquals(EntryRowItem::class.java, rows[0].javaClass)
    }

    /** A sync asked for while one runs starts none and tells the user to wait. */
    @Test
    fun syncWhileSyncingOnlyAddsTheCooldownMessage() {
        SyncStatus.syncing.value = true
        val viewModel = NavRowsViewModel()
        viewModel.updateSyncState()
        assertEquals(listOf("sync.cooldown"), viewModel.messages.value.map { it.key })
        assertEquals(false, viewModel.uiState.value.isSyncing)
    }
}
