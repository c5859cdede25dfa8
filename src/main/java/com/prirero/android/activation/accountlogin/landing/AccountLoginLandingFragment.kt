/*
 * Shows the opening page of the account login in the shared activation template layout. It hands
 * its button and text view to ActivationPageFragment, fills them with text localized through
 * BaseActivationPresenter, and moves on to the login page when tapped.
 */
package com.prirero.android.activation.accountlogin.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.BaseActivationPresenter
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPageTplBinding
import com.prirero.android.models.ActivationInfo
import com.prirero.givdemo15.R

/** The account login's first page (fragment_account_login_landing): the page's text and a way on. */
class AccountLoginLandingFragment : ActivationPageFragment() {

    /**
     * The binding exists only between onCreateView and onDestroyView. Reading binding outside that
     * window throws through the !!.
     */
    private var _binding: FragmentActivationPageTplBinding? = null
    private val binding get() = _binding!!

    private val page = BaseActivationPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentActivationPageTplBinding.inflate(inflater, container, false)
        // These views are registered before onViewCreated, where the display calls fill them with
        // the page's text.
        setButton(binding.button)
        setDescriptionTextView(binding.text)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activationType = page.activationTypeFor(ActivationInfo.Type.AccountLogin.id)
        // The activation type's own text is used when present; when it is null, the translation
        // key is used instead. localize runs on either value.
        displayDescriptionText(page.localize(activationType.text ?: "activation.account_login_screen.text"))
        displayButtonText(page.localize(activationType.continueLabel ?: "instantiation.continue_button_title"))
        binding.button.setOnClickListener { showFragment(R.id.fragment_account_login, Bundle(), true, false) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the fragment from holding a destroyed view hierarchy while
        // it lives on, for example on the back stack.
        _binding = null
    }
}
