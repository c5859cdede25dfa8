package com.prirero.android.functions

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.prirero.android.PrireRoNavHostFragment
import com.prirero.givdemo15.R
import o.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * On the app's nav graph: closeLastNav closes the top screen, shownav goes back past home, and a nav document
 * of a type the app does not know opens the blank screen. (A nav named by id, or of a known type, stops at the hidden
 * names: OpenNavFunction.kt:55, NavDirectionsType.kt:96.)
 */
@RunWith(RobolectricTestRunner::class)
class NavFunctionsTest {

    @Test
    fun navCommandsCloseAndOpenScreens() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = PrireRoNavHostFragment().apply { arguments = bundleOf("android-support-nav:fragment:graphId" to R.navigation.nav_graph) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        fun stack() = nav.currentBackStack.value.drop(1).map { it.destination.id }
        // the screens themselves stop at CoreFragment's integrity check; the back stack is the commands' result
        fun idle() = runCatching { shadowOf(Looper.getMainLooper()).idle() }
        fun run(uri: String) {
            PrireRoUri.parse(uri).toFunction().execute(host.childFragmentManager.primaryNavigationFragment!!)
            idle()
        }
        nav.navigate(R.id.fragment_home)
        nav.navigate(R.id.to_fragment_blank)
        idle()

        run("prirero://closeLastNav")
        assertEquals(listOf(R.id.fragment_splash, R.id.fragment_home), stack())

        nav.navigate(R.id.to_fragment_blank)
        idle()
        run("prirero://shownav?{\"nav_id\":\"x\"}")
        assertEquals(listOf(R.id.fragment_splash), stack())

        run("prirero://opennav?{\"navtype\":\"nosuch_nav\",\"id\":\"n1\"}")
        assertEquals(listOf(R.id.fragment_splash, R.id.fragment_blank), stack())
    }
}
