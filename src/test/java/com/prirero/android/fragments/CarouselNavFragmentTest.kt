package com.prirero.android.fragments

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import core.ApiClient
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.CachedResponse
import o.CarouselNavBinder
import o.Providers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 30: the carousel's pages come from the doc's inline source, each page's texts rendered from its item. The
 * fragment is attached but not created (CoreFragment.onCreate stops at its integrity check); its binder gets the
 * items as the fragment's loader hands them on.
 */
@RunWith(RobolectricTestRunner::class)
class CarouselNavFragmentTest {

    @Test
    fun onePagePerInlineItem() = runBlocking {
        Providers.apiClient = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = emptyFlow<CachedResponse?>()
            override suspend fun insertResponse(response: CachedResponse) {}
        })
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id":"halls","navtype":"carousel_nav",
            "render":{"mapping":{"title":"{{name}}","caption_top":"Floor {{floor}}"}},
            "ds":{"type":"Enum","source":[{"name":"Hall A","floor":1},{"name":"Hall B","floor":2}]}}""", NavDoc::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CarouselNavFragment()
        fragment.setNavDoc(doc)
        activity.supportFragmentManager.beginTransaction().add(fragment, null)
            .setMaxLifecycle(fragment, Lifecycle.State.INITIALIZED).commitNow()
        val binder = CarouselNavBinder(fragment, doc, LayoutInflater.from(activity).inflate(R.layout.fragment_carousel_nav, null))

        binder.adapter.items = doc.sourceLoader!!.load<List<Map<String, Any>>>().first()
        binder.adapter.notifyDataSetChanged()

        assertEquals(2, binder.adapter.count)
        val second = binder.adapter.getItem(1).requireArguments()
        assertEquals("Hall B", second.getString("title"))
        assertEquals("Floor 2", second.getString("caption_top"))
    }
}
