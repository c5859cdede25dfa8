package com.prirero.android.fragments

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ImageView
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
import org.robolectric.Shadows.shadowOf

/**
 * The carousel's pages come from the doc's inline source, each page's texts rendered from its item, and a
 * tap on the last page runs the doc's lastpagetap event. The
 * fragment is attached but not created (CoreFragment.onCreate stops at its integrity check); its binder gets the
 * items as the fragment's loader hands them on.
 */
@RunWith(RobolectricTestRunner::class)
class CarouselNavFragmentTest {

    @Test
    fun onePagePerInlineItemAndTheLastPageTapRunsItsEvent() = runBlocking {
        Providers.apiClient = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = emptyFlow<CachedResponse?>()
            override suspend fun insertResponse(response: CachedResponse) {}
        })
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id":"halls","navtype":"carousel_nav",
            "render":{"mapping":{"title":"{{name}}","caption_top":"Floor {{floor}}"}},
            "ds":{"type":"Enum","source":[{"name":"Hall A","floor":1},{"name":"Hall B","floor":2}]},
            "on":[{"event":"lastpagetap","target":"https://example.org/map"}]}""", NavDoc::class.java)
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

        // the page as the binder's pager creates it; the binder gives the last one its tap on selection
        val last = binder.adapter.getItem(1) as CarouselPageFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, last).commitNow()
        last.addOnTapAction(fragment, doc)
        val map = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/map"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(map,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        last.requireView().findViewById<ImageView>(R.id.image).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(map.data, shadowOf(activity).nextStartedActivity?.data)
    }
}
