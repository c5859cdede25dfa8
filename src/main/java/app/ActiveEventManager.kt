/*
 * Holds listeners waiting for a PrireRoEvent to become active and calls them once it does.
 * addListener files each listener in eventListeners under its event, or calls it at once if
 * AppGlobals already reports that event as active. onEventActive later removes and calls every
 * listener whose key shares the eid and pid. The other methods launch data-source work on the
 * injected scope and hand results back through callbacks.
 */
package app


import o.AppServices as AppGlobals
import o.PushRepository as AppDataSourceTaskA
import android.annotation.SuppressLint
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.patched.ArrayMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActiveEventManager private constructor(
    val dataSource: AppDataSourceTaskA,
    val scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
) {
    /**
     * Each event key maps to its listeners in registration order, and a list is removed whole when
     * a matching event turns active.
     */
    val eventListeners: MutableMap<PrireRoEvent, MutableList<ActiveEventListener>> =
        ArrayMap<PrireRoEvent, MutableList<ActiveEventListener>>()

    constructor(dataSource: AppDataSourceTaskA) : this(
        dataSource,
        AppGlobals.applicationScope,
        Dispatchers.Main
    )

    private fun requestEvent(eid: String, pid: String, cb: (PrireRoEvent?) -> Unit) {
        scope.launch {
            cb(dataSource.findEvent(eid, pid))
        }
    }

    private fun loadActiveEvent(cb: (PrireRoEvent?, Boolean) -> Unit) {
        scope.launch {
            val e: PrireRoEvent? = dataSource.getActiveEvent()
            // Any nonzero state value is passed to the callback as true.
            cb(e, dataSource.getActiveEventState() != 0)
        }
    }

    @SuppressLint("NewApi")
    suspend fun hasEvent(eid: String?, pid: String?): Boolean {
        // With no active event the answer is false, even when eid and pid are both null.
        val se: PrireRoEvent = dataSource.getActiveEvent() ?: return false

        return se.eid == eid && se.pid == pid
    }

    interface ActiveEventListener {
        fun onEventActive(event: PrireRoEvent)
    }

    @Suppress("DeferredResultUnused")
    fun addAccount(eid: String, pid: String, cb: () -> Unit) {
        scope.launch {
            dataSource.WriteObject(
                DBAccount(
                    id = eid,
                    type = DBAccount.Type.Email,
                    // the account row keeps no phone number (DBAccount has no such column)
                    identifier = pid
                )
            )
            cb()
        }
    }

    @Suppress("DeferredResultUnused")
    fun addListener(event: PrireRoEvent, listener: ActiveEventListener) {
        // An event that is already active is reported right away instead of being queued
        if (AppGlobals.hasActiveEvent() && event == AppGlobals.activeEvent) {
            listener.onEventActive(AppGlobals.activeEvent)
            return
        }
        // The first listener for an event creates its list, and later listeners for an equal event
        // are appended to it.
        if (eventListeners.containsKey(event)) {
            eventListeners[event]?.add(listener)
        } else {
            val arrayList = ArrayList<ActiveEventListener>()
            arrayList.add(listener)
            eventListeners[event] = arrayList
        }
    }

    /** [event] is the open event now: the listeners that waited for it (same eid and pid) run, once. */
    fun onEventActive(event: PrireRoEvent) {
        // Matching keys are copied out first so that removing them does not change the key set
        // during iteration. Two keys with the same eid and pid that are otherwise unequal are both
        // drained.
        val waiting = eventListeners.keys.filter { it.eid == event.eid && it.pid == event.pid }
        waiting.flatMap { eventListeners.remove(it).orEmpty() }.forEach { it.onEventActive(event) }
    }

}
