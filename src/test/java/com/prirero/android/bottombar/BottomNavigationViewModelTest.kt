/*
 * Exercises BottomNavigationViewModel and BottomNavigationNavFragment. Badge reloads for a tab
 * position become BadgeEvents keyed by the tab's menu item id in the badgeEvents LiveData. An Enum
 * data source gives the tab list and, per tab, a nested source whose value becomes that tab's
 * badge, while a URL source with no open event gives no items. A reselected tab pops the
 * navigation stack back to that tab's screen.
 */
package com.prirero.android.bottombar

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prirero.android.bottombar.BottomNavigationViewModel.BadgeEvent
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import core.ApiClient
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import o.CachedResponse
import o.Providers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The bar's Enum source gives its tabs; each tab's own badge source gives that tab's badge, shown on the tab's
 * menu item; zero removes it unless empty badges are wanted.
 */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationViewModelTest {

    /**
     * reloadBadge posts its event, and idling the main looper delivers it before badgeEvents is
     * read.
     */
    private fun badgeAfter(vm: BottomNavigationViewModel, position: Int, value: Int, displayEmpty: Boolean): BadgeEvent? {
        vm.reloadBadge(position, value, displayEmpty)
        shadowOf(Looper.getMainLooper()).idle()
        return vm.badgeEvents.value
    }

    @Test
    fun badgeCountsGoToTheTabsMenuItem() {
        val vm = BottomNavigationViewModel()
        // Position 2 maps to fragment_bottom_2 and position 0 to fragment_home. A zero count gives
        // Remove unless displayEmpty is set, in which case it gives Show with 0.
        assertEquals(BadgeEvent(BadgeEvent.Event.Show, R.id.fragment_bottom_2, 3), badgeAfter(vm, 2, 3, false))
        assertEquals(BadgeEvent(BadgeEvent.Event.Remove, R.id.fragment_bottom_2), badgeAfter(vm, 2, 0, false))
        assertEquals(BadgeEvent(BadgeEvent.Event.Show, R.id.fragment_home, 0), badgeAfter(vm, 0, 0, true))
    }

    @Test
    fun enumSourceGivesTheTabsAndEachTabItsOwnBadge() {
        // The ApiClient's store gives no cached response and keeps nothing, so no earlier answer
        // feeds into the sources.
        Providers.apiClient = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = emptyFlow<CachedResponse?>()
            override suspend fun insertResponse(response: CachedResponse) {}
        })
        // Home's badge source is the number 2, Chats' is a list of three entries, and More has
        // none. The expected badges are 2 and 3, so a list badges its size.
        val ds = ObjectMapperFactory.getObjectMapper().readValue("""{"type":"Enum","source":[
            {"title":"Home","ds":{"type":"Enum","source":2}},
            {"title":"Chats","ds":{"type":"Enum","source":["c1","c2","c3"]}},
            {"title":"More"}]}""", DataSource::class.java)
        val vm = BottomNavigationViewModel()
        vm.sourceLoader = SourceLoader.forDataSource(ds)
        val badges = mutableListOf<BadgeEvent>()
        // Observed forever, so every badge event is kept, not just the latest.
        vm.badgeEvents.observeForever { badges += it }

        vm.fetchSource()
        val deadline = System.currentTimeMillis() + 10_000
        // Two badge events are expected, one per tab with a source.
        while (badges.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("Home", "Chats", "More"), vm.bottomNavItems.value?.map { it.title })
        // Compared as a set, since the two badges may arrive in either order. Chats, at position
        // 1, maps to fragment_bottom_1.
        assertEquals(setOf(BadgeEvent(BadgeEvent.Event.Show, R.id.fragment_home, 2),
            BadgeEvent(BadgeEvent.Event.Show, R.id.fragment_bottom_1, 3)), badges.toSet())
        // Unregisters the per-tab reloads the fetch set up.
        vm.unregisterItemReloads()

        // Before an event is open a URL source has nothing to fetch: the run ends without items or an error.
        val urlVm = BottomNavigationViewModel()
        urlVm.sourceLoader = SourceLoader.forDataSource(ObjectMapperFactory.getObjectMapper()
            .readValue("""{"type":"URL","method":"GET","url":"/bar"}""", DataSource::class.java))
        // run is called and awaited directly, so it has finished before the items are checked.
        runBlocking { FetchSourceLambda(urlVm).run() }
        assertNull(urlVm.bottomNavItems.value)
    }

    /** A tap on the selected tab pops the activity's nav host (the bar sits outside it) back to that tab's screen. */
    @Test
    fun tappingTheSelectedTabGoesBackToItsScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.nav_host_fragment })
        val host = NavHostFragment()
        val bar = BottomNavigationNavFragment()
        // The bar is held at INITIALIZED, so it builds no view of its own. The test gives it a
        // BottomNavigationView and calls the private initListeners by reflection.
        activity.supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, host).add(bar, null)
            .setMaxLifecycle(bar, Lifecycle.State.INITIALIZED).commitNow()
        val nav = host.navController
        // This navigator only creates destinations, so the graph's ids can be navigated without
        // any fragment.
        val screens = object : Navigator<NavDestination>() { override fun createDestination() = NavDestination("screens") }
        nav.navigatorProvider.addNavigator("screens", screens)
        nav.graph = nav.createGraph(R.id.nav_graph, R.id.fragment_home) {
            listOf(R.id.fragment_home, R.id.fragment_bottom_1, R.id.fragment_player).forEach { destination(NavDestinationBuilder(screens, it)) }
        }
        nav.navigate(R.id.fragment_bottom_1)
        // The stack is now home, bottom_1, player.
        nav.navigate(R.id.fragment_player)
        bar.bottomNavigationView = BottomNavigationView(activity).apply { menu.add(0, R.id.fragment_bottom_1, 0, "Chats") }
        BottomNavigationNavFragment::class.java.getDeclaredMethod("initListeners").apply { isAccessible = true }.invoke(bar)

        // The menu's only item is already selected, so setting it again is a reselect, which pops
        // player and leaves bottom_1 current.
        bar.bottomNavigationView.selectedItemId = R.id.fragment_bottom_1
        assertEquals(R.id.fragment_bottom_1, nav.currentDestination?.id)
    }
}
