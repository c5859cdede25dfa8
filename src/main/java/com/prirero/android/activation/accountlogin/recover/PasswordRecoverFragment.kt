/*
 * Lets ResetPasswordPresenter drive password recovery. The fragment forwards edits and taps to the
 * presenter. It then shows what the presenter sets: the prefilled email, the hint and field
 * errors. On success it moves to the email success page with the bundle the presenter builds. The
 * email arrives under AccountLoginFragment.EMAIL_ARG.
 */
package com.prirero.android.activation.accountlogin.recover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import com.prirero.android.activation.accountlogin.login.AccountLoginFragment
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentAccountRecoverPasswordBinding
import com.prirero.givdemo15.R
import o.AccountResetContract
import o.ResetPasswordPresenter

/** Password recovery (fragment_password_recover): asks for a reset mail, joined to o.ResetPasswordPresenter. */
class PasswordRecoverFragment : ActivationPageFragment(), AccountResetContract.View {

    private var _binding: FragmentAccountRecoverPasswordBinding? = null
    private val binding get() = _binding!!

    private lateinit var presenter: ResetPasswordPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountRecoverPasswordBinding.inflate(inflater, container, false)
        setButton(binding.button)
        setProgressBar(binding.progressBar)
        setTitleTextView(binding.titleTextView)
        setDescriptionTextView(binding.descriptionTextView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = arguments?.getString(AccountLoginFragment.EMAIL_ARG).orEmpty()
        // A missing email argument becomes an empty string. SOURCE names this page in the reset
        // request.
        presenter = ResetPasswordPresenter(email, SOURCE, this)
        // onViewReady runs before the text listener is attached, so any text set during it does
        // not come back as onEmailChanged.
        presenter.onViewReady()
        binding.emailTextInput.editText?.doAfterTextChanged { presenter.onEmailChanged(it.toString()) }
        binding.button.setOnClickListener { presenter.onContinueClicked() }
    }

    override fun setEmailInputValue(email: String) {
        binding.emailTextInput.editText?.setText(email)
    }

    override fun getEmailInputValue(): String = binding.emailTextInput.editText?.text.toString().trim()

    override fun displayEmailInputHint(hint: String) {
        binding.emailTextInput.hint = hint
    }

    override fun showErrorOnEmailInputField(message: String) {
        binding.emailTextInput.error = message
    }

    override fun showRecoverSuccess(bundle: Bundle) = showFragment(R.id.fragment_email_success, bundle, true, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps a destroyed view hierarchy from being held while the
        // fragment stays alive.
        _binding = null
    }

    companion object {
        /** The source the reset request names. */
        const val SOURCE = "PasswordRecoverFragment"
    }
}
