/*
 * Ends the active event's session on this device. When any stored account of the event holds an
 * invitation token, each such token is revoked through a revoker bound to the fragment's view
 * lifecycle, and RevokeCallback then calls revokeActivation. Otherwise revokeActivation runs
 * directly. It clears the pending token, revokes the activation and opens the event list with the
 * back stack cleared.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.givdemo15.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import o.AppServices
import app.EventRepository
import o.InvitationRevoker
import o.LifecycleRevoker

class LogoutFunction(
    private val repository: EventRepository = EventRepository.instance,
    private val scope: CoroutineScope = AppServices.scope
) : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // Without an active event there is nothing to revoke, so no coroutine is launched.
        if (!repository.hasActiveEvent()) {
            return
        }

        scope.launch {
            val activeEvent = getActiveEvent()
            repository.storeEvent(activeEvent)
            val accounts = repository.readAccounts(activeEvent.actCode)
            // An empty account list, or one where every token is null or empty, gives false.
            val hasInvitationToken = accounts.any { !it.token.isNullOrEmpty() }

            // If there is no token available, proceed to revoke the activation
            if (!hasInvitationToken) {
                revokeActivation(fragment, activeEvent)
                return@launch
            }

            // If there is a token available lets revoke the invitation token
            val revoker = LifecycleRevoker(fragment.viewLifecycleOwner)
            // The callback holds this function, the fragment and the event, so success and error
            // both lead back to revokeActivation.
            revokeInvitationToken(
                accounts, revoker,
                RevokeCallback(
                    this@LogoutFunction,
                    fragment,
                    activeEvent
                )
            )
        }
    }

    // A helper function to revoke invitation token
    fun revokeInvitationToken(
        accounts: List<DBAccount>,
        revoker: InvitationRevoker.Revoker,
        revokeCallback: InvitationRevoker.Callback
    ) {
        // revoke is called once for each account with a non-empty token, and each call shares the
        // same callback.
        accounts.forEach { account ->
            if (!account.token.isNullOrEmpty()) {
                revoker.revoke(account, revokeCallback)
            }
        }
    }

    /**
     * distinctUntilChanged drops a list equal to the previous one, so collectors see only changed
     * account lists.
     */
    fun getAccounts(): Flow<List<DBAccount>> =
        repository.database.prireRoDao().getAccounts().distinctUntilChanged()

    fun getActiveEvent(): PrireRoEvent = EventRepository.instance.activeEvent

    fun showEventList(fragment: Fragment) {
        val navController = fragment.findNavController()
        val directions = EventListFragment.newInstance(false, 3)
        // LinkedHashMap copies the entries into a Serializable map under "params". Null parameters
        // add no argument.
        parameters?.let { directions.arguments.putSerializable("params", LinkedHashMap(it)) }
        // popUpTo nav_graph inclusive pops every destination, so the event list is left alone on
        // the back stack.
        navController.navigate(
            directions,
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        )
    }

    fun revokeActivation(fragment: Fragment, activeEvent: PrireRoEvent) {
        // In order: the pending token is cleared, then the activation is revoked, then navigation
        // runs.
        scope.launch {
            // Clear the pending token
            repository.pendingToken.set("")

            // Revoke event activation token
            repository.revokeActivation(activeEvent)

            // Navigate to event list
            showEventList(fragment)
        }
    }

}
