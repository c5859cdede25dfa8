package com.prirero.android.functions

import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.prirero.givdemo15.R
import o.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** eval runs its script in the web page shown in the web view container. */
@RunWith(RobolectricTestRunner::class)
class EvalFunctionTest {

    @Test
    fun evalRunsTheScriptInTheShownWebPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val webView = WebView(activity)
        // The WebView sits inside a container with R.id.web_view_container, the container the
        // class comment names. The fragment added next has no view of its own, so this WebView is
        // the only one the command can reach.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.web_view_container; addView(webView) })
        val fragment = Fragment()
        // commitNow attaches the fragment synchronously, so it already has its activity when
        // execute is called.
        activity.supportFragmentManager.beginTransaction().add(fragment, "web").commitNow()

        PrireRoUri.parse("prirero://eval?{\"js\":\"onScan('ABC')\"}").toFunction().execute(fragment)

        // The js value onScan('ABC') comes out with the javascript: scheme in front, so the script
        // is loaded as a URL rather than handed over as text.
        assertEquals("javascript:onScan('ABC')", shadowOf(webView).lastLoadedUrl)
    }
}
