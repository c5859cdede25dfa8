/*
 * Asks for an email, checks it locally, then asks the account data model whether an account exists
 * for it. The page reacts to a LiveData of NetworkResult values. Loading swaps the button for the
 * progress bar. Success restores the button and navigates. Error restores it, logs the exception
 * and shows a back-end error dialog. The button stays disabled until the field holds non-blank
 * text, while the email pattern check runs only when the button is tapped.
 */
package com.prirero.android.activation.accountlogin.login

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import app.BaseActivationPresenter
import com.prirero.android.activation.accountlogin.create.ActivationAccountCreateFragment
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPageStandardBinding
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.givdemo15.R
import o.AppEnvironment
import o.DataModels
import o.Logger

/**
 * The account login's email page (fragment_account_login): the brand server says whether the account
 * exists; a known account goes on to its password page, an unknown one to the account creation.
 */
class AccountLoginFragment : ActivationPageFragment() {

    private var _binding: FragmentActivationPageStandardBinding? = null
    private val binding get() = _binding!!

    private val page = BaseActivationPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentActivationPageStandardBinding.inflate(inflater, container, false)
        setButton(binding.nextButton)
        setTitleTextView(binding.text)
        setDescriptionTextView(binding.description)
        setProgressBar(binding.root.findViewById<ProgressBar>(R.id.progressBar))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activationType = page.activationTypeFor(ActivationInfo.Type.AccountLogin.id)
        displayTitleText(page.localize(activationType.title ?: "activation.account_login_screen.title"))
        displayDescriptionText(page.localize(activationType.hint ?: "activation.account_login_screen.hint"))
        binding.textInput.hint = page.localize("activation.account_login_screen.email_placeholder")
        displayButtonText(page.localize(activationType.continueLabel ?: "instantiation.continue_button_title"))
        // The page starts with the progress bar hidden and the button disabled. The text watcher
        // below enables the button for any non-blank text, so a field holding only spaces keeps it
        // disabled.
        hideProgressBar()
        disableButton()
        binding.textInput.editText?.doAfterTextChanged { if (it.isNullOrBlank()) disableButton() else enableButton() }
        binding.nextButton.setOnClickListener { onContinueClicked() }
    }

    private fun onContinueClicked() {
        val email = binding.textInput.editText?.text.toString().trim()
        // When the pattern check fails, the field shows its error and no request is made.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.textInput.error = page.localize("account.email.invalid")
            return
        }
        // Clears an error left over from an earlier failed check.
        binding.textInput.error = null
        // Each tap starts a new checkExists call. Its LiveData is observed with
        // viewLifecycleOwner, so results stop arriving once the view is destroyed.
        DataModels.accountDataModel().checkExists(email, AppEnvironment.scheme(), AppEnvironment.branding())
            .observe(viewLifecycleOwner) { result ->
                when (result) {
                    is NetworkResult.Loading -> {
                        hideButton()
                        showProgressBar()
                    }
                    is NetworkResult.Success -> {
                        hideProgressBar()
                        showButton()
                        // A known email goes to the password page under EMAIL_ARG. An unknown
                        // email goes to account creation under that page's USER_EMAIL_ARG key.
                        if (result.data.exists) {
                            showFragment(R.id.fragment_account_password, bundleOf(EMAIL_ARG to email), true, false)
                        } else {
                            showFragment(R.id.fragment_account_create,
                                bundleOf(ActivationAccountCreateFragment.USER_EMAIL_ARG to email), true, false)
                        }
                    }
                    is NetworkResult.Error -> {
                        Logger.error(result.exception)
                        hideProgressBar()
                        showButton()
                        // When the error carries no HTTP code, 1132 is passed in its place.
                        showBackEndErrorDialog(result.httpCode ?: 1132, null)
                    }
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /** The signed-in account's email (the password and password recovery pages). */
        const val EMAIL_ARG = "email"
    }
}
