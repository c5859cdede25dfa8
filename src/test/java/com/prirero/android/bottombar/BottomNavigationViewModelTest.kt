package com.prirero.android.bottombar

import android.os.Looper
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The bar's Enum source gives its tabs; each tab's own badge source gives that tab's badge, shown on the tab's
 * menu item; zero removes it unless empty badges are wanted.
 */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationViewModelTest {

    private fun badgeAfter(vm: BottomNavigationViewModel, position: Int, value: Int, displayEmpty: Boolean): BadgeEvent? {
        vm.reloadBadge(position, value, displayEmpty)
        shadowOf(Looper.getMainLooper()).idle()
        return vm.badgeEvents.value
    }

    @Test
    fun badgeCountsGoToTheTabsMenuItem() {
        val vm = BottomNavigationViewModel()
        assertEquals(BadgeEvent(BadgeEvent.Event.Show, R.id.fragment_bottom_2, 3), badgeAfter(vm, 2, 3, false))
        assertEquals(BadgeEvent(BadgeEvent.Event.Remove, R.id.fragment_bottom_2), badgeAfter(vm, 2, 0, false))
        assertEquals(BadgeEvent(BadgeEvent.Event.Show, R.id.fragment_home, 0), badgeAfter(vm, 0, 0, true))
    }

    @Test
    fun enumSourceGivesTheTabsAndEachTabItsOwnBadge() {
        Providers.apiClient = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = emptyFlow<CachedResponse?>()
            override suspend fun insertResponse(response: CachedResponse) {}
        })
        val ds = ObjectMapperFactory.getObjectMapper().readValue("""{"type":"Enum","source":[
            {"title":"Home","ds":{"type":"Enum","source":2}},
            {"title":"Chats","ds":{"type":"Enum","source":["c1","c2","c3"]}},
            {"title":"More"}]}""", DataSource::class.java)
        val vm = BottomNavigationViewModel()
        vm.sourceLoader = SourceLoader.forDataSource(ds)
        val badges = mutableListOf<BadgeEvent>()
        vm.badgeEvents.observeForever { badges += it }

        vm.fetchSource()
        val deadline = System.currentTimeMillis() + 10_000
        while (badges.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("Home", "Chats", "More"), vm.bottomNavItems.value?.map { it.title })
        assertEquals(setOf(BadgeEvent(BadgeEvent.Event.Show, R.id.fragment_home, 2),
            BadgeEvent(BadgeEvent.Event.Show, R.id.fragment_bottom_1, 3)), badges.toSet())
        vm.unregisterItemReloads()

        // Before an event is open a URL source has nothing to fetch: the run ends without items or an error.
        val urlVm = BottomNavigationViewModel()
        urlVm.sourceLoader = SourceLoader.forDataSource(ObjectMapperFactory.getObjectMapper()
            .readValue("""{"type":"URL","method":"GET","url":"/bar"}""", DataSource::class.java))
        runBlocking { FetchSourceLambda(urlVm).run() }
        assertNull(urlVm.bottomNavItems.value)
    }
}
