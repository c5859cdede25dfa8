/*
 * Starts event activation from the parameters. A direct activation code navigates to the sync
 * screen at once. An eid/pid pair instead starts a background lookup, which reads the current
 * accounts once and keeps only email and login accounts. It then fetches each account's
 * invitations in turn and flattens top-level and nested invitations into one list. The first
 * invitation that matches both ids supplies the code for the same navigation.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import o.AppServices as ServiceLocator
import app.EventRepository
class ActivateEventFunction : PrireRoFunction() {

	override fun execute(root: Fragment) {
		(parameters["actcode"] as? String)?.let {
			hideLoading(root)
			activateEvent(root, it)
		}
		// This check does not depend on the actcode branch, so a single call can navigate through
		// both paths.
		val eid = parameters["eid"] as? String
		val pid = parameters["pid"] as? String
		if (!eid.isNullOrEmpty() && !pid.isNullOrEmpty()) {
			val scope = ServiceLocator.appScope
			scope.launch {
				val allowedTypes = arrayOf(
					DBAccount.Type.Email,
					DBAccount.Type.AccountLogin
				)
				val storage = EventRepository.instance
				val activeAccountsToUse: List<DBAccount> = storage.database.prireRoDao().getAccounts().distinctUntilChanged().first()
				.filter { account -> allowedTypes.contains(account.type) }

				// Fetch all invitations for all accounts
				val allInvitations = mutableListOf<Invitation>()
				for (account in activeAccountsToUse) {
					val result: NetworkResult<InvitationResponse> = storage.fetchInvitations(account)
					// A failed fetch is skipped, so that account adds nothing and the remaining
					// accounts are still queried.
					if (result is NetworkResult.Success) {
						allInvitations.addAll(result.data.invitations)
						allInvitations.addAll(result.data.invitations.flatMap { it.invitations ?: listOf() })
					}
				}
				// The dialog is hidden even when no invitation matches.
				hideLoading(root)
				// Find the invitation matching both eid and pid
				val filtered = allInvitations.firstOrNull {
					it.eid == eid && it.pid == pid
				}
				filtered?.let {
					activateEvent(root, it.actcode)
				}
			}
		}
	}

	private fun activateEvent(root: Fragment, actCode: String) {
		val action = SyncFragment.syncDirections(actCode, SyncParams.isAnInvitation(true), null)
		NavHostFragment.findNavController(root).navigate(action)
	}

	private fun hideLoading(root: Fragment) {
		(root.activity as? PrireRoActivity)?.setProgressDialog(false)
	}
}
