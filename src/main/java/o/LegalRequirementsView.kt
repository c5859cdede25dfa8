/*
 * Defines the contract for the legal requirements screen. Screen declares what a presenter can ask
 * the UI to do: show the email hint and description, list policies, show notices HTML, report a
 * field error, read the typed email, and open the activation form or success screen. ErrorListener
 * receives error and dismiss callbacks.
 */
package o

import android.os.Bundle

import com.prirero.android.legalrequirements.data.LegalRequirement

import java.util.ArrayList

interface LegalRequirementsView : BaseContract.BaseView {

    interface ErrorListener : BaseContract.BaseListener {
        fun onError(message: String)
        fun onDismiss()
    }

    interface Screen : BaseContract.BaseScreen {
        fun displayEmailInputHint(emailInputHint: String)
        fun displayEmailInputDescription(emailInputDescription: String)
        /**
         * Takes an ArrayList, not a List, so callers must supply that concrete type.
         */
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun getEmailInputValue(): String
        fun showErrorOnTextInputField(errorMessage: String)
        fun showNoticesHtml(html: String)
        fun showActivationForm(bundle: Bundle)
        fun showActivationSuccess(bundle: Bundle)
    }

    fun onMenuItemSelected(item: android.view.MenuItem): Boolean
}
