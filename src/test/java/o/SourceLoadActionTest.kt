/*
 * Runs block-list page loads under Robolectric. Each test parses a blocks_list_nav document whose
 * data source is an inline Enum list. It builds a BlocksListViewModel from a SavedStateHandle that
 * holds the document under nav_doc, and gives the model the document's sourceLoader.
 * SourceLoadAction then runs through a SourceLoadManager inside coroutineScope, which suspends
 * until the action and any children it launches finish, so model.state is settled before the
 * asserts. Each test first sets Providers.apiClient with a response store that returns no cached
 * responses and drops inserts.
 */
package o

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import core.ApiClient
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Block lists: a page load (SourceLoadAction on the screen's view model) puts the
 * navdoc source's blocks into the list state: a first page replaces the blocks, a next page is
 * added after them, and the last block's nextPage becomes the page token.
 */
@RunWith(RobolectricTestRunner::class)
class SourceLoadActionTest {

    @Test
    fun firstPageReplacesNextPageAppendsAndTheLastBlockGivesTheToken() = runBlocking {
        Providers.apiClient = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = emptyFlow<CachedResponse?>()
            override suspend fun insertResponse(response: CachedResponse) {}
        })
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"feed","navtype":"blocks_list_nav","ds":{"type":"Enum","source":[
               {"id":"t1","type":"block_text","data":{"content":{"body":"a"}}},{"id":"t2","type":"block_text","data":{"content":{"body":"a"}},"nextPage":{"page":2}}]}}""",
            NavDoc::class.java) as BlocksListNavDoc
        val model = BlocksListViewModel(savedStateHandle = SavedStateHandle(mapOf("nav_doc" to doc)))
        model.sourceLoader = doc.sourceLoader
        val manager = SourceLoadManager(model)

        // Two first-page loads in a row: a first page replaces the list, so the second load leaves
        // t1, t2 rather than four blocks.
        coroutineScope(SourceLoadAction(manager, false))
        coroutineScope(SourceLoadAction(manager, false))
        assertEquals(listOf("t1", "t2"), model.state.value.blocks!!.map { it.id })

        // Passing true asks for the next page, so the same two-block source is appended after the
        // existing blocks, giving t1, t2, t1, t2.
        coroutineScope(SourceLoadAction(manager, true))
        assertEquals(listOf("t1", "t2", "t1", "t2"), model.state.value.blocks!!.map { it.id })
        // The token is the nextPage object of the last block, t2, read back as a map whose page is
        // 2.
        assertEquals(mapOf("page" to 2), model.pageToken)
    }

    @Test
    fun aBlockInsertedAtTheBottomComesAfterTheLastBlock() = runBlocking {
        Providers.apiClient = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = emptyFlow<CachedResponse?>()
            override suspend fun insertResponse(response: CachedResponse) {}
        })
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"feed","navtype":"blocks_list_nav","ds":{"type":"Enum","source":[
               {"id":"t1","type":"block_text","data":{"content":{"body":"a"}}},{"id":"t2","type":"block_text","data":{"content":{"body":"a"}}}]}}""",
            NavDoc::class.java) as BlocksListNavDoc
        val model = BlocksListViewModel(savedStateHandle = SavedStateHandle(mapOf("nav_doc" to doc)))
        model.sourceLoader = doc.sourceLoader
        coroutineScope(SourceLoadAction(SourceLoadManager(model), false))

        // The new block is built from plain maps in the same shape as the JSON blocks: id, type
        // and data.content.body.
        val block = hashMapOf("id" to "t3", "type" to "block_text", "data" to mapOf("content" to mapOf("body" to "b")))
        // The target matches the document's _id, feed, and add_to bottom is expected to place t3
        // after t2.
        LocalBroadcastManager.getInstance(AppServices.appContext()).sendBroadcast(
            Intent(BaseAppReloadReceiver.ACTION_IN_APP_NOTIFICATION)
                .putExtra(BaseAppReloadReceiver.EXTRA_NAME, "blocks:insert")
                .putExtra(BaseAppReloadReceiver.EXTRA_DATA, hashMapOf("target" to "feed", "add_to" to "bottom", "block" to block)))
        // LocalBroadcastManager hands sendBroadcast to receivers through the main looper, so the
        // looper must be idled before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("t1", "t2", "t3"), model.state.value.blocks!!.map { it.id })
    }
}
