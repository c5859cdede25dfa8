/*
 * Holds the bottom navigation bar's state for the UI: the item list in bottomNavItems, the
 * selected position, and badge events. fetchSource launches FetchSourceLambda in viewModelScope,
 * and ListCollector calls back into clearMenuEvents and prepareItems for each list it passes on.
 * prepareItems makes this model each item's badge reload listener, and reloadBadge turns those
 * callbacks into Show or Remove events keyed by menu item id. When dataReplicatedReceiver gets a
 * broadcast, it drops the items' reload registrations and reloads sourceLoader. onCleared
 * unregisters the receiver from receiverRegistry and drops the item reloads.
 */
package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.prirero.android.NavDirectionsType
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.models.ds.SourceLoader
import com.prirero.givdemo15.R
import common.ActionDispatcher
import androidx.lifecycle.ViewModel as BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import o.CategoryRowPair
import o.Logger
import androidx.lifecycle.MutableLiveData as MutableLiveValue
import app.SingleLiveEvent as RefreshSignal
import common.ReceiverRegistries
import common.ReceiverRegistry

class BottomNavigationViewModel(
    private val receiverRegistry: ReceiverRegistry = ReceiverRegistries.defaultRegistry()
) : BaseViewModel(), BottomNavItem.OnBottomNavigationItemReload {

    /**
     * Unregisters the current items' reloads before reloading the source, since the reload may
     * replace those items.
     */
    internal val dataReplicatedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.log("update received")
            unregisterItemReloads()
            sourceLoader.reload(false)
        }
    }

    /**
     * Must be assigned before the receiver fires, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var sourceLoader: SourceLoader
    internal val bottomNavItems = MutableLiveValue<List<BottomNavItem>>()
    internal var selectedItemPosition = 0
    /**
     * ListCollector fires this before each new item list is passed downstream.
     */
    internal val clearMenuEvents = RefreshSignal<Void>()

    /** Loads the bar's items from its data source and keeps them up to date. */
    fun fetchSource() {
        viewModelScope.launch { FetchSourceLambda(this@BottomNavigationViewModel).run() }
    }

    fun unregisterItemReloads() {
        bottomNavItems.value?.forEach { it.unregisterItemReload() }
    }

    /**
     * Changes the given items in place and returns the same list. Each item gets this model as its
     * badge reload listener and its list index as position, which selectItem later sends as
     * _tab_id.
     */
    fun prepareItems(items: List<BottomNavItem>): List<BottomNavItem> {
        items.forEachIndexed { index, item ->
            item.initBadge(this)
            item.position = index
        }
        return items
    }

    /**
     * If the viewModel is about to be destroyed, all registered [BroadcastReceiver]s should be destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        receiverRegistry.unregister(dataReplicatedReceiver)
        unregisterItemReloads()
    }

    /**
     * Maps the position to a menu id and falls back to the raw position outside 0..4: position 2
     * gives R.id.fragment_bottom_2, while position 7 stays 7. A value of 0 with displayEmptyBadge
     * false removes the badge, and with it true a badge showing 0 is shown.
     */
    override fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean) {
        if (value <= 0 && !displayEmptyBadge) {
            postBadge(BadgeEvent(BadgeEvent.Event.Remove, bottomNavIndexPositionMap[position] ?: position))
        } else {
            postBadge(BadgeEvent(BadgeEvent.Event.Show, bottomNavIndexPositionMap[position] ?: position, value))
        }
    }

    // Each event is set on the main thread by itself: postValue would keep only the last of the
    // tabs' events posted before the main thread runs, so the other tabs would lose their badges.
    private fun postBadge(event: BadgeEvent) {
        mainHandler.post { badgeEvents.value = event }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    internal var badgeEvents = MutableLiveValue<BadgeEvent>()

    data class BadgeEvent(
        val event: Event,
        val menuItemId: Int,
        val value: Int
    ) {
        // Used for Remove events, which carry a value of 0.
        constructor(event: Event, menuItemId: Int) : this(event, menuItemId, 0)

        enum class Event {
            Show,
            Remove
        }
    }


    /**
     * Companion state is shared by every instance of this model and outlives any single instance.
     */
    companion object {

        val navigationDirections = HashMap<Int, NavDirectionsType>()
        var selectedNavDocIndex = R.id.fragment_home
        val bottomNavIndexPositionMap = mapOf(0 to R.id.fragment_home, 1 to R.id.fragment_bottom_1,
                2 to R.id.fragment_bottom_2, 3 to R.id.fragment_bottom_3, 4 to R.id.fragment_bottom_4)

        /**
         * Adds a _tab_id parameter holding the item's position to each action, then dispatches the
         * actions in the item's order.
         */
        internal fun selectItem(item: BottomNavItem) {
            item.actions.forEach { action ->
                PrireRoFunction.addParam(action, CategoryRowPair("_tab_id", item.position.toString()))
                ActionDispatcher.dispatch(action)
            }
        }
    }
}
