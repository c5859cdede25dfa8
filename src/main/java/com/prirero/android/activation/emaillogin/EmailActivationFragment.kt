/*
 * Drives the email login page. onCreateView hands the button, progress bar, notices view and
 * policy container to the base page. onViewCreated builds an ActivationPagePresenter from the
 * fragment arguments and calls setUp before attaching the listeners. Email edits, legal
 * requirement ticks and button clicks go to the presenter, which reads the trimmed email through
 * getEmailInputValue. It answers with hints, a field error, or a push to the success or form page,
 * each kept on the back stack.
 */
package com.prirero.android.activation.emaillogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentEmailActivationBinding
import com.prirero.givdemo15.R
import o.ActivationPagePresenter
import o.EmailActivationContract

/**
 * The email login page (fragment_email_login): an email asks for a PIN mail (a short code instead asks for
 * the code's legal requirements and installs its event), joined to o.ActivationPagePresenter.
 */
class EmailActivationFragment : ActivationPageFragment(), EmailActivationContract.View {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentEmailActivationBinding? = null
    private val binding get() = _binding!!

    private lateinit var presenter: ActivationPagePresenter

    override val lifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEmailActivationBinding.inflate(inflater, container, false)
        setButton(binding.button)
        setProgressBar(binding.progressBar)
        setNoticesTextView(binding.noticesHtml)
        setPolicyContainer(binding.prireRoPolicyContainer)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built after super.onViewCreated, so the base page's event policy result listener is
        // already registered.
        presenter = ActivationPagePresenter(arguments, this)
        presenter.setUp()
        // Fires on every edit with the untrimmed text; only getEmailInputValue trims.
        binding.emailEditText.doOnTextChanged { text, _, _, _ -> presenter.onEmailInputChanged(text.toString()) }
        binding.button.setOnClickListener { presenter.onContinueClicked() }
    }

    /**
     * Replaces the base page's empty hook, so each tick or untick of a legal requirement makes the
     * presenter refresh the page.
     */
    override fun onPolicyCheckBoxClicked() = presenter.refresh()

    override fun displayEmailInputHint(hint: String?) {
        binding.emailEditText.hint = hint
    }

    override fun displayEmailInputDescription(description: String?) {
        binding.emailInputDescription.text = description
    }

    override fun getEmailInputValue(): String = binding.emailEditText.text.toString().trim()

    override fun showErrorOnTextInputField(error: String) {
        binding.emailTextInput.error = error
    }

    /**
     * Both destinations are pushed without popping, so back returns to this page.
     */
    override fun showActivationSuccess(bundle: Bundle) = showFragment(R.id.fragment_email_success, bundle, true, false)

    override fun showActivationForm(arguments: Bundle) = showFragment(R.id.fragment_email_form, arguments, true, false)

    /**
     * Dropping the binding lets the destroyed views be freed while the fragment stays on the back
     * stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
