/*
 * Serves as the login view for the password page. Input is forwarded to LoginPresenter, and the
 * presenter calls back through the view methods to set the hint, the forgot-password text and its
 * visibility, and field errors. The presenter is created in onViewCreated with the host name and
 * the email from the arguments. It reads the view lifecycle and the current password text through
 * the two overridden properties.
 */
package com.prirero.android.activation.accountlogin.password

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.activation.accountlogin.login.AccountLoginFragment
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPageStandardBinding
import com.prirero.givdemo15.R
import o.AppEnvironment
import o.LoginContract
import o.LoginPresenter

/** The account login's password page (fragment_account_password), joined to o.LoginPresenter. */
class AccountPasswordFragment : ActivationPageFragment(), LoginContract.LoginView {

    private var _binding: FragmentActivationPageStandardBinding? = null
    private val binding get() = _binding!!

    private lateinit var presenter: LoginPresenter

    /**
     * Gives the presenter the view's lifecycle rather than the fragment's, so anything it observes
     * ends with the view.
     */
    override val lifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

    /**
     * Read fresh on each access and never trimmed, so leading or trailing spaces stay part of the
     * password.
     */
    override val passwordInputValue: String get() = binding.textInput.editText?.text.toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentActivationPageStandardBinding.inflate(inflater, container, false)
        setButton(binding.nextButton)
        setProgressBar(binding.root.findViewById<ProgressBar>(R.id.progressBar))
        // Masks the input as a password on the shared standard layout.
        binding.textInput.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives an empty email instead of null.
        val email = arguments?.getString(AccountLoginFragment.EMAIL_ARG).orEmpty()
        binding.description.text = email
        presenter = LoginPresenter(AppEnvironment.hostName(), email, this)
        // Runs after the presenter exists and before any listener is attached, so no input reaches
        // the presenter before this call.
        presenter.onScreenShown()
        binding.textInput.editText?.doAfterTextChanged { presenter.onPasswordChanged() }
        binding.nextButton.setOnClickListener { presenter.onLoginClicked() }
        // The title text view serves as the forgot-password link here.
        binding.text.setOnClickListener { presenter.onForgotPasswordClicked() }
    }

    override fun displayPasswordInputHint(hint: String) {
        binding.textInput.hint = hint
    }

    override fun displayForgotPasswordText(text: String) {
        binding.text.text = text
    }

    override fun showForgotPasswordText() {
        binding.text.visibility = View.VISIBLE
    }

    override fun hideForgotPasswordText() {
        binding.text.visibility = View.GONE
    }

    override fun showErrorOnPasswordInputField(error: String) {
        binding.textInput.error = error
    }

    /**
     * Passes the email under the same EMAIL_ARG key that the recovery page reads.
     */
    override fun showRecoverPasswordFragment(email: String) =
        showFragment(R.id.fragment_password_recover, bundleOf(AccountLoginFragment.EMAIL_ARG to email), true, false)

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
