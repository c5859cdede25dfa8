package com.prirero.android.functions

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.core.os.bundleOf
import com.prirero.android.PrireRoNavHostFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.givdemo15.R
import o.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** prirero://activateevent with an actcode opens the sync screen for that code, as an invitation. */
@RunWith(RobolectricTestRunner::class)
class ActivateEventFunctionTest {

    @Test
    fun actCodeOpensTheSyncScreenForIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // the app's own nav host (it adds the "chrome" navigator the graph names)
        val host = PrireRoNavHostFragment().apply { arguments = bundleOf("android-support-nav:fragment:graphId" to R.navigation.nav_graph) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val screen = host.childFragmentManager.primaryNavigationFragment!!

        PrireRoUri.parse("prirero://activateevent?{\"actcode\":\"EVT42\"}").toFunction().execute(screen)
        // The sync screen then stops at CoreFragment.onCreate's integrity check (hidden strings); the way to it is taken.
        runCatching { shadowOf(Looper.getMainLooper()).idle() }

        val entry = host.navController.currentBackStackEntry!!
        assertEquals(R.id.fragment_sync, entry.destination.id)
        assertEquals("EVT42", entry.arguments!!.getString(SyncFragment.ARG_ACT_CODE))
        assertTrue((entry.arguments!!.getSerializable(SyncFragment.ARG_SYNC_PARAMS) as SyncParams).isAnInvitation)
    }
}
