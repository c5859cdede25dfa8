/*
 * Shows an event-code entry page on top of the shared activation page. onCreateView inflates the
 * binding and hands its button and instruction text to the base fragment. onViewCreated fills the
 * texts from the StandardPlus activation type. A continue click sends the normalized code to the
 * legal requirements manager, with a callback bound to a presenter that is created together with
 * the fragment.
 */
package com.prirero.android.activation.eventlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.widget.doAfterTextChanged
import app.BaseActivationPresenter
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPageStandardPlusBinding
import com.prirero.android.models.ActivationInfo
import com.prirero.givdemo15.R
import common.CodeUtils
import o.AppComponents
import o.AppEnvironment

/**
 * Activation by event code (fragment_event_login): the typed code's legal requirements are asked for
 * (accepted in EventPolicyDialog), then its event is installed (the sync screen).
 */
class EventLoginFragment : ActivationPageFragment() {

    private var _binding: FragmentActivationPageStandardPlusBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!

    private val page = BaseActivationPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentActivationPageStandardPlusBinding.inflate(inflater, container, false)
        setButton(binding.root.findViewById<Button>(R.id.button))
        setDescriptionTextView(binding.instructionsTextView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activationType = page.activationTypeFor(ActivationInfo.Type.StandardPlus.id)
        // Each text falls back to a fixed translation key when the activation type leaves it null,
        // and the chosen string goes through localize either way.
        displayDescriptionText(page.localize(activationType.text ?: "activation.event_login_screen.text"))
        binding.activationTextInputLayout.hint =
            page.localize(activationType.placeholder ?: "activation.event_login_screen.placeholder")
        binding.paxFieldTextInputLayout.visibility = View.GONE
        displayButtonText(page.localize(activationType.continueLabel ?: "instantiation.continue_button_title"))
        // The button starts disabled and is enabled only while the typed code is not blank; for
        // example, "   " keeps it off.
        disableButton()
        binding.activationTextInputLayout.editText?.doAfterTextChanged { code ->
            if (code.isNullOrBlank()) disableButton() else enableButton()
        }
        button.setOnClickListener { onContinueClicked() }
    }

    private fun onContinueClicked() {
        val code = binding.activationTextInputLayout.editText?.text.toString().trim()
        // A code made only of spaces trims to empty, so nothing is sent.
        if (code.isEmpty()) return
        // The lookup uses the normalized code, while the callback keeps the trimmed code as typed;
        // the last argument is the fragment's name as a string.
        AppComponents.legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(
            AppEnvironment.branding(), CodeUtils.normalize(code),
            BaseActivationPresenter.LegalRequirementsCallback(page, code), "EventLoginFragment"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
