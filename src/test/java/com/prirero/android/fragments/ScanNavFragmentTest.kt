/*
 * A ScanNavFragment is built from a scan_nav doc under a Material theme, held at INITIALIZED, with
 * onCreateView called directly. The test checks that the WebView in the scan container loaded the
 * doc's url. It then calls the private runScanEvents with a code and checks which events start an
 * activity.
 */
package com.prirero.android.fragments

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The scan screen shows the doc's page beside the camera, and a scanned code runs the doc's success events
 * with the code as "content". The fragment is attached but not created (CoreFragment.onCreate stops at its integrity
 * check); its view is built by onCreateView.
 */
@RunWith(RobolectricTestRunner::class)
class ScanNavFragmentTest {

    @Test
    fun pageShowsAndAScannedCodeRunsTheSuccessEvent() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        // There are two events: success targets tel:{{content}} and tap targets tel:0. The test
        // expects only the success event to run for a scan.
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id":"scan","navtype":"scan_nav",
            "url":"https://example.org/scan","on":[{"event":"success","target":"tel:{{content}}"},{"event":"tap","target":"tel:0"}]}""",
            NavDoc::class.java) as WebViewNavDoc
        val fragment = ScanNavFragment()
        fragment.setNavDoc(doc)
        activity.supportFragmentManager.beginTransaction().add(fragment, null)
            .setMaxLifecycle(fragment, Lifecycle.State.INITIALIZED).commitNow()
        val view = fragment.onCreateView(LayoutInflater.from(activity), null, null)!!
        // The page is taken as the container's first child, and the cast requires it to be a
        // WebView.
        val page = view.findViewById<ViewGroup>(R.id.scan_webview_container).getChildAt(0) as WebView
        assertEquals("https://example.org/scan", shadowOf(page).lastLoadedUrl)

        val call = Uri.parse("tel:4711")
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, call),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        // runScanEvents is private, so it is reached by reflection. The code 4711, rendered into
        // the success target, gives tel:4711.
        ScanNavFragment::class.java.getDeclaredMethod("runScanEvents", String::class.java)
            .apply { isAccessible = true }.invoke(fragment, "4711")
        assertEquals(call, shadowOf(activity).nextStartedActivity.data)
        // The second read is null, so exactly one activity was started and the tap event did not
        // run.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
