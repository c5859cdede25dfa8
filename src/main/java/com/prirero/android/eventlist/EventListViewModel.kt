/*
 * Backs the event list screen: it turns DAO flows and LiveData into LiveData for the active event,
 * the accounts, the stored events and a merged row list. The row list chains EventInfoFlow into
 * EventRowsFlow for local events and combines it with InvitationRowsFlow, which fetches
 * invitations per account through fetchInvitations. Failed fetches post a UiMessage, and a 401
 * also removes the account. Click and back handlers launch coroutines in viewModelScope. One-shot
 * results reach the fragment through the two SingleLiveEvent fields. Factory builds the model from
 * a SavedStateHandle.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.domain.db.dto.DBAccount.Type
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import o.AppServices as AppContainer
import androidx.lifecycle.ViewModel as BaseViewModel
import o.AccountLookup
import o.EventListAction
import o.UiMessage
import o.ScrollRange
import androidx.lifecycle.Observer as LiveDataObserver
import o.ErrorReporter
import app.EventRepository
import o.FetchWithParamsLambda
import androidx.lifecycle.MediatorLiveData as LiveDataHolder
import o.RowsAndCategories
import androidx.lifecycle.AbstractSavedStateViewModelFactory as SavedStateFactory
import app.SingleLiveEvent
import androidx.lifecycle.SavedStateHandle as StateHandle
import androidx.savedstate.SavedStateRegistryOwner as StateRegistryOwner
import androidx.lifecycle.viewModelScope as modelScope
import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.asLiveData as toLiveData

class EventListViewModel(
    savedStateHandle: StateHandle,
    internal val repository: EventRepository = EventRepository.instance,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    /**
     * Posted to by removeEventClicked and by InvitationRowsCollector, which asks for an invitation
     * install.
     */
    val navigationEvents = SingleLiveEvent<EventListAction>()
    val messageEvents = SingleLiveEvent<UiMessage>()

    /**
     * False when the saved-state key is absent; InvitationRowsCollector reads it before it
     * auto-installs a lone invitation.
     */
    internal val fromActivation: Boolean =
        savedStateHandle["EventListFragment#fromActivation"] ?: false

    // Mirrors the DAO's selected event through a mediator
    val selectedEvent: LiveData<PrireRoEvent> = LiveDataHolder<PrireRoEvent>().apply {
        // The observer copies each DAO value into the mediator, so it only updates while the
        // mediator itself has active observers.
        addSource(repository.database.prireRoDao().getActiveEventLiveData(), LiveDataObserver<PrireRoEvent> { value = it })
    }
    /**
     * distinctUntilChanged drops a list equal to the previous one, so observers are not notified
     * again for unchanged data.
     */
    val accounts: LiveData<List<DBAccount>> = repository.database.prireRoDao().getAccounts().distinctUntilChanged().toLiveData()
    val events: LiveData<List<PrireRoEvent>> = repository.database.prireRoDao().getEventFlow().distinctUntilChanged().toLiveData()

    // Local event rows combined with the rows of invitations fetched for each account
    val eventsRowList: LiveData<RowsAndCategories?> = EventRowsFlow(
        EventInfoFlow(repository.database.prireRoDao().getEventFlow().distinctUntilChanged()),
        this
    ).flowOn(ioDispatcher).combine(
        InvitationRowsFlow(repository.database.prireRoDao().getAccounts().distinctUntilChanged(), this).flowOn(ioDispatcher)
    ) { eventRowsAndCategories, accountRowsAndCategories ->
        val eventsOrAccountsProvided: Boolean =
            (eventRowsAndCategories != null) || (accountRowsAndCategories != null)
        // combine emits only after both sides have emitted once; the result is null only when both
        // are null, e.g. no events and no accounts, while events empty plus one account gives
        // invitation rows alone.
        if (eventsOrAccountsProvided) {
            val rows = mutableListOf<EventRowInfo>()
            val categories = mutableListOf<InvitationResponse.Category>()

            // Local event rows come first, then invitation rows; categories are concatenated the
            // same way, without removing duplicates.
            rows.addAll(eventRowsAndCategories?.rows.orEmpty())
            categories.addAll(eventRowsAndCategories?.categories.orEmpty())
            rows.addAll(accountRowsAndCategories?.rows.orEmpty())
            categories.addAll(accountRowsAndCategories?.categories.orEmpty())

            RowsAndCategories(rows, categories)
        } else null
    }.toLiveData()

    /**
     * Email and AccountLogin accounts share one lookup path, and any other type yields null, so
     * its account adds no invitation rows.
     */
    internal suspend fun fetchInvitations(account: DBAccount) = when (account.type) {
        Type.Email, Type.AccountLogin -> loadEmailInvitation(account)
        Type.ThirdPartyClient -> loadTPLInvitation(account)
        else -> null
    }

    private suspend fun loadEmailInvitation(account: DBAccount) : InvitationResponse? {
        val email = account.identifier.orEmpty()
        // The lookup runs on repository.ioContext, and performRequest turns its result into a
        // response or null.
        return performRequest(account, withContext(repository.ioContext) { AccountLookup(account, repository) })
    }

    private suspend fun loadTPLInvitation(account: DBAccount) : InvitationResponse? {
        val token = account.token.orEmpty()
        val params = account.credentials
        // The FetchWithParamsLambda is cast to a suspend block and run as the withContext body on
        // the IO context, using the endpoint (empty if null) and the account credentials.
        return performRequest(
            account,
            withContext(repository.ioContext, FetchWithParamsLambda(repository, account.endpoint.orEmpty(), params) as suspend CoroutineScope.() -> NetworkResult<Any?>)
        )
    }

    /**
     * Success casts its data to InvitationResponse, so null data gives null. Error posts a
     * message, reports the exception and gives null. Any other result also gives null.
     */
    private fun performRequest(account: DBAccount, networkResult: NetworkResult<Any?>): InvitationResponse? = when (networkResult) {
        is NetworkResult.Success -> networkResult.data as InvitationResponse?
        is NetworkResult.Error -> {
            // A missing HTTP code becomes 0, which takes the generic failure branch.
            eventsDataErrorReceived(account, networkResult.httpCode?.toInt() ?: 0)
            ErrorReporter.report(networkResult.exception)
            null
        }
        else -> null
    }

    private fun eventsDataErrorReceived(account: DBAccount, httpCode: Int) {
        // Only 401 removes the account; this happens in its own coroutine, so the accounts flow
        // later re-emits without it. postValue is used because this can run off the main thread.
        if (httpCode == 401) {
            messageEvents.postValue(UiMessage(1700, "account.tpl.unauthorized"))
            modelScope.launch {
                repository.removeAccount(account)
            }
        } else {
            messageEvents.postValue(UiMessage(1703, "account.tpl.invitations_failed"))
        }
    }

    fun removeAccountClicked(account: DBAccount) {
        modelScope.launch {
            repository.removeAccount(account)

            // After removal the account's invitations are fetched again, and each local event
            // whose appEIDPID equals "eid-pid" is deleted. For example, eid 7 and pid 3 delete
            // events with appEIDPID "7-3". Each invitation runs in its own transaction.
            fetchInvitations(account)?.let { normalResult ->
                normalResult.invitations?.forEach { invitation ->
                    val eidPid = "${invitation.eid}-${invitation.pid}"
                    repository.database.withTransaction {
                        repository.database.prireRoDao().getEvents().filter { it.appEIDPID == eidPid }.forEach { repository.database.prireRoDao().deleteEvent(it) }
                    }
                }
            }
        }
    }

    fun handleOnBackPressed(fragment: EventListFragment) {
        modelScope.launch {
            val nc = fragment.findNavController()
            // False when the fragment has no arguments or the flag is missing.
            val openFromScanner: Boolean = fragment.arguments?.getBoolean("openEventListFromEventLock", false) ?: false
            val evt = repository.database.withTransaction {
                repository.database.prireRoDao().getActiveEvent()
            }

            // With no active event there is nothing to return to, so the whole activity finishes
            // instead of navigating.
            if (evt == null) {
                fragment.requireActivity().finishAfterTransition()
            } else {
                if (openFromScanner) {
                    // When opened from the event lock, the parent back stack is emptied before
                    // navigateUp.
                    fragment.parentFragmentManager.apply {
                        clearBackStack(this)
                    }
                }

                nc.navigateUp()
            }
        }
    }

    fun removeEventClicked(event: PrireRoEvent) {
        modelScope.launch {
            repository.database.prireRoDao().deleteEvent(event)
            // Posted after the delete completes, with no payload.
            navigationEvents.postValue(EventListAction(EventListActionType.CLEAR_TOOLBAR_NAVIGATION, null))
        }
    }

    enum class EventTimeStatus(val statusString: String) {
        SELECTED("SELECTED"),
        TESTING("TESTING"),
        CURRENT("CURRENT"),
        UPCOMING("UPCOMING"),
        PAST("PAST"),
        UNKNOWN("UNKNOWN");

        companion object {
            /**
             * Matching ignores case, e.g. "current" gives CURRENT; null or an unrecognised string
             * falls back to PAST, not UNKNOWN.
             */
            fun fromString(statusString: String?) = values().find {
                it.statusString.equals(statusString, ignoreCase = true)
            } ?: PAST
        }
    }

    companion object {
        /**
         * Reads the repository singleton directly, so it works without a model instance.
         */
        fun currentEvent(): PrireRoEvent = EventRepository.instance.activeEvent

        fun clearBackStack(fm: FragmentManager) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the stack.
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    class Factory(owner: StateRegistryOwner, defaultArgs: Bundle?) : SavedStateFactory(owner, defaultArgs) {
        /**
         * Ignores key and modelClass and always builds an EventListViewModel with the default
         * repository and dispatcher, cast unchecked to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : BaseViewModel> create(key: String, modelClass: Class<T>, savedStateHandle: StateHandle): T = EventListViewModel(savedStateHandle) as T
    }

    class BackStackRunnable(private val scrollRange: ScrollRange) : Runnable {
        override fun run() {
            // Resets the range captured when the runnable was created.
            ScrollRange.reset(scrollRange)
        }
    }
}
