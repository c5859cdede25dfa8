package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.prirero.android.NavDirectionsType
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.models.ds.SourceLoader
import com.prirero.givdemo15.R
import common.ActionDispatcher
import o.BaseViewModel
import o.CategoryRowPair
import common.Logger
import common.MutableLiveValue
import common.RefreshSignal
import common.ReceiverRegistries
import common.ReceiverRegistry

class BottomNavigationViewModel(
    private val receiverRegistry: ReceiverRegistry = ReceiverRegistries.defaultRegistry()
) : BaseViewModel(), BottomNavItem.OnBottomNavigationItemReload {

    private val navReloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.log("update received")
            // Item listeners are detached before the reload so items from the list being replaced
            // stop posting badge events.
            unregisterItemReloads()
            sourceLoader.reload(false)
        }
    }

    internal lateinit var sourceLoader: SourceLoader
    internal val navItems = MutableLiveValue<List<BottomNavItem>>()
    internal var selectedIndex = 0
    internal val refreshSignal = RefreshSignal<Void>()

    fun unregisterItemReloads() {
        navItems.value?.forEach { it.unregisterItemReload() }
    }

    fun prepareItems(items: List<BottomNavItem>): List<BottomNavItem> {
        items.forEachIndexed { index, item ->
            item.initBadge(this)
            // The list index becomes the item position, which is later used as the badge position
            // and as the _tab_id action parameter.
            item.position = index
        }
        return items
    }

    /**
     * If the viewModel is about to be destroyed, all registered [BroadcastReceiver]s should be destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        // Both the broadcast receiver and every item's reload listener are released, so neither
        // outlives the view model.
        receiverRegistry.unregister(navReloadReceiver)
        unregisterItemReloads()
    }

    override fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean) {
        // A count of zero or less removes the badge unless displayEmptyBadge is set; with the
        // flag, a value of 0 still shows a badge.
        if (value <= 0 && !displayEmptyBadge) {
            badgeEvents.postValue(BadgeEvent(BadgeEvent.Event.Remove, position))
        } else {
            badgeEvents.postValue(BadgeEvent(BadgeEvent.Event.Show, position, value))
        }
    }

    internal var badgeEvents = MutableLiveValue<BadgeEvent>()

    data class BadgeEvent(
        val event: Event,
        val position: Int,
        val value: Int
    ) {
        // Remove events carry no count, so their value is always 0.
        constructor(event: Event, position: Int) : this(event, position, 0)

        enum class Event {
            Show,
            Remove
        }
    }


    companion object {

        val navigationDirections = HashMap<Int, NavDirectionsType>()
        var homeTabId = R.id.fragment_home
        /**
         * Keys are item positions 0 to 4, with the home fragment at position 0.
         */
        val tabIds = mapOf(0 to R.id.fragment_home, 1 to R.id.fragment_bottom_1,
                2 to R.id.fragment_bottom_2, 3 to R.id.fragment_bottom_3, 4 to R.id.fragment_bottom_4)

        internal fun dispatchActions(item: BottomNavItem) {
            item.actions.forEach { action ->
                PrireRoFunction.addParam(action, CategoryRowPair("_tab_id", item.position.toString()))
                ActionDispatcher.dispatch(action)
            }
        }
    }
}
