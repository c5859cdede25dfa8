package app

import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.legalrequirements.data.LegalRequirement

/** The SSO page: the legal requirements first, then the SSO page in the browser (it returns by deep link). */
interface SsoActivationContract {

    interface View : ItemSource.ActivationView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun showNoticesHtml(html: CharSequence)

        /** Opens the page's SSO address in the browser. */
        fun openActivationUrl(url: String?)
    }

    interface Presenter : ItemSource.ActivationPresenter {
        /** A legal requirement was checked or unchecked. */
        fun onLegalAcceptanceChanged()
    }
}

/** What the SSO presenter is built with: the activation data model. */
typealias ActivationModel = ActivationDataModel

typealias ActivationModelFactory = o.ActivationModelFactory
