/*
 * Extends the scan screen so that a scanned activation code is first checked against the brand's
 * legal requirements, and a scanned invitation creates an email account. onActivationCodeScanned
 * normalizes the code and asks the legal requirements manager. If requirements are found, a policy
 * dialog is shown; if none exist, activation goes straight to sync; if the lookup fails, an error
 * dialog appears. The result listener registered in onViewCreated receives the code from an
 * accepted dialog and navigates to sync.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.givdemo15.R
import kotlinx.coroutines.launch
import o.AppEnvironment as BrandSession
import o.AppComponents
import app.EventRepository
import common.CodeUtils
import o.DialogLauncher
import o.Logger

class ActivationWithScanFragment: ActivateScanFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so the base scan screen's view setup is in place before the listener is
        // added.
        super.onViewCreated(view, savedInstanceState)
        // An accepted policy dialog (also one recreated with this screen) activates its code.
        parentFragmentManager.setFragmentResultListener(EventPolicyDialog.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            childFragmentManager.popBackStack(null, 0)
            // The code comes from the dialog's result and was put into the dialog's arguments by
            // showPolicyDialog; a result without it throws here.
            activateByCode(result.getString(EventPolicyDialog.ACTIVATION_CODE)!!)
        }
    }

    override fun onActivationCodeScanned(activationCode: String) {
        activateByCodeOrShowLegalRequirements(activationCode, childFragmentManager)
    }

    private fun activateByCodeOrShowLegalRequirements(activationCode: String, fragmentManager: FragmentManager) {
        // An empty code is passed on as an empty string without being normalized.
        val normalizedShortCode = if (activationCode.isNotEmpty()) CodeUtils.normalize(activationCode) else ""
        val brandId = BrandSession.current().branding()
        AppComponents.legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(brandId, normalizedShortCode,
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                    // The code is passed on as scanned; only the lookup uses the normalized form.
                    showPolicyDialog(activationCode, legalRequirements, fragmentManager)
                }

                override fun onDownloadFailed(error: Throwable) {
                    Logger.error(error.toString())
                    // The error dialog always goes to this fragment's child manager, whatever
                    // manager was passed in.
                    DialogLauncher.showDialog(childFragmentManager, 1721, "general.operation_failed", null, null)
                }

                override fun onDownloadMissing() {
                    // Pops the top entry of the given manager before navigating away.
                    fragmentManager.popBackStack(null, 0)
                    activateByCode(activationCode)
                }
            }, "ActivationWithScanFragment")
    }

    private fun showPolicyDialog(code: String, legalRequirements: ArrayList<LegalRequirement>, fragmentManager: FragmentManager) {
        // Activation is deferred to the dialog's result (see onViewCreated) rather than run here.
        val eventPolicyDialog = EventPolicyDialog.newInstance()

        val policyDialogBundle = Bundle()
        // Passed through arguments so the list and the code are still there if the dialog is recreated.
        policyDialogBundle.putSerializable("legal_requirements", legalRequirements)
        policyDialogBundle.putString(EventPolicyDialog.ACTIVATION_CODE, code)
        eventPolicyDialog.arguments = policyDialogBundle

        // Shown on the parent manager, which is the same manager whose result listener was
        // registered in onViewCreated, so the dialog's result reaches this fragment.
        eventPolicyDialog.show(parentFragmentManager, "event_policy_dialog")
    }

    private fun activateByCode(code: String) {
        val navAction = SyncFragment.navActionFor(code, SyncParams.openedFromEventList(true), null)
        NavHostFragment.findNavController(this).navigate(navAction)
    }

    override fun onInvitationEmailScanned(token: String, email: String) {
        // The coroutine is tied to the view lifecycle, so destroying the view cancels the save and
        // the navigation.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            val newAccount = DBAccount(
                email,
                DBAccount.Type.Email,
                BrandSession.current().branding(),
                token = token
            )
            EventRepository.instance.persistAccount(newAccount)
            // Runs only after persistAccount returns; popping up to nav_graph inclusively clears
            // the back stack, so going back does not return to the scan screen.
            NavHostFragment.findNavController(this@ActivationWithScanFragment).navigate(
                EventListFragment.navActionEventScan(false, 3),
                NavOptions.Builder()
                    .setPopUpTo(R.id.nav_graph, true)
                    .build()
            )
        }
    }
}
