package com.prirero.android.fragments

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import core.ApiClient
import core.BlocksListNavView
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.CachedResponse
import o.Providers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The block list screen over an inline source: its blocks fill the list and hide the no-data views; an empty
 * source shows them. The fragment is attached but not created (CoreFragment.onCreate stops at its integrity check);
 * its view is built as onCreateView builds it, and a page's result is handed on as its loader hands it on.
 */
@RunWith(RobolectricTestRunner::class)
class BlocksListNavFragmentTest {

    private fun show(source: String, columns: Int = 1): Pair<BlocksListNavFragment, View> = runBlocking {
        Providers.apiClient = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = emptyFlow<CachedResponse?>()
            override suspend fun insertResponse(response: CachedResponse) {}
        })
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"feed","navtype":"blocks_list_nav","portrait_columns":$columns,"landscape_columns":$columns,"ds":{"type":"Enum","source":$source}}""", NavDoc::class.java) as BlocksListNavDoc
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BlocksListNavFragment()
        fragment.setNavDoc(doc)
        activity.supportFragmentManager.beginTransaction().add(fragment, null)
            .setMaxLifecycle(fragment, Lifecycle.State.INITIALIZED).commitNow()
        val root = LayoutInflater.from(activity).inflate(R.layout.fragment_blocks_list_nav, null)
        fragment.setNavView(BlocksListNavView(fragment, doc, root).also { it.setAdapter(fragment.adapter) })
        val blocks = doc.sourceLoader!!.load<List<BlockInfo<*, *>>>().first()
        BlocksListNavFragment::class.java.getDeclaredMethod("replaceBlocks", List::class.java)
            .apply { isAccessible = true }.invoke(fragment, blocks)
        fragment to root
    }

    @Test
    fun blocksFillTheListAndAnEmptySourceShowsTheNoDataViews() {
        val (fragment, root) = show("""[{"id":"t1","type":"block_text","data":{"content":{"body":"a"}}},
            {"id":"t2","type":"block_text","data":{"content":{"body":"b"}}}]""")
        assertEquals(2, fragment.adapter.itemCount)
        assertEquals(View.GONE, root.findViewById<View>(R.id.noDataCL).visibility)

        val (_, emptyRoot) = show("[]")
        assertEquals(View.VISIBLE, emptyRoot.findViewById<View>(R.id.noDataCL).visibility)
    }

    /** On a two-column grid the first visible row of each column can be read. */
    @Test
    fun spanPositionsRefreshOnATwoColumnGrid() {
        val (fragment, _) = show("""[{"id":"t1","type":"block_text","data":{"content":{"body":"a"}}}]""", columns = 2)
        fragment.navView!!.refreshSpanPositions()
    }
}
