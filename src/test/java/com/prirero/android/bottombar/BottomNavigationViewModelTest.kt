package com.prirero.android.bottombar

import android.os.Looper
import com.prirero.android.bottombar.BottomNavigationViewModel.BadgeEvent
import com.prirero.givdemo15.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 23: a tab's badge count shows on the tab's menu item; zero removes it unless empty badges are wanted. */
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
}
