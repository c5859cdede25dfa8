/*
 * WebViewNavFragment is opened twice on one activity and one doc. The test checks the URL the web
 * view loads, that a tel link is taken over and started as an activity, and that the same WebView
 * comes back after onDestroyView. open() attaches each fragment at INITIALIZED, calls onCreateView
 * and returns the web view container's first child. FlushWebViewsPoolFunction then empties
 * ViewPool and leaves the old view recycled once the main looper runs.
 */
package com.prirero.android.fragments

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.prirero.android.functions.FlushWebViewsPoolFunction
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import o.ViewPool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web view screen loads the doc's page with its params, runs the page's non-web links as functions, and
 * keeps its web view in the pool for the next visit until flushwebviewspool. The fragment is attached but not
 * created (CoreFragment.onCreate stops at its integrity check); its view is built by onCreateView.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewNavFragmentTest {

    // The screens draw their own toolbar (CoreFragment), as in the app's activity.
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
    private val doc = ObjectMapperFactory.getObjectMapper().readValue(
        """{"_id":"site","navtype":"webview_nav","url":"https://example.org/page","params":{"lang":"en"}}""",
        NavDoc::class.java) as WebViewNavDoc

    private fun open(): Pair<WebViewNavFragment, WebView> {
        val fragment = WebViewNavFragment()
        fragment.setNavDoc(doc)
        activity.supportFragmentManager.beginTransaction().add(fragment, null)
            .setMaxLifecycle(fragment, Lifecycle.State.INITIALIZED).commitNow()
        val view = fragment.onCreateView(LayoutInflater.from(activity), null, null)!!
        return fragment to view.findViewById<ViewGroup>(R.id.web_view_container).getChildAt(0) as WebView
    }

    @Test
    fun pageLoadsItsLinksRunAsFunctionsAndItsWebViewIsPooled() {
        val (fragment, webView) = open()
        // The doc's params are appended as a query string, so lang en gives ?lang=en.
        assertEquals("https://example.org/page?lang=en", shadowOf(webView).lastLoadedUrl)

        val call = Uri.parse("tel:123")
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, call),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        // A hand-built request for the tel URI stands for a main-frame GET made with a user
        // gesture.
        val request = object : WebResourceRequest {
            override fun getUrl() = call
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the client handled the link itself instead of letting the page load it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        assertEquals(call, shadowOf(activity).nextStartedActivity.data)

        fragment.onDestroyView()
        // A second open after onDestroyView gets the very same WebView instance from the pool.
        assertSame(webView, open().second)
        FlushWebViewsPoolFunction().execute(fragment)
        assertTrue(ViewPool.getInstance().views.isEmpty())
        // The looper is idled before the recycled check, so anything the flush posted to the main
        // thread has run.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(webView is o.PooledView && webView.isRecycled())
    }
}
