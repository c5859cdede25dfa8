/*
 * Runs the PIN confirmation screen. The base page gets the button, title, description and progress
 * bar. An EmailActivationPresenter is built from the token argument and the full arguments, then
 * loadArguments and showDetails are called before the listeners are attached. The button opens the
 * mail app, the resend text requests a new mail, and a PIN of full length goes to the presenter,
 * which answers through the show, display and clear methods here. A CountDownTimer owned by the
 * fragment disables the resend text while it runs and is cancelled with the view.
 */
package com.prirero.android.activation.emaillogin.success

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import app.ActivationContract
import app.EmailActivationContract
import app.EmailActivationPresenter
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentEmailActivationLandingBinding
import com.prirero.givdemo15.R

/**
 * The confirmation screen of a PIN mail or a password reset mail (fragment_email_success): the mailed PIN is
 * validated, the mail can be sent again or the mail app opened; joined to app.EmailActivationPresenter.
 */
class EmailActivationSuccessFragment : ActivationPageFragment(), EmailActivationContract.View, ActivationContract.View {

    private var _binding: FragmentEmailActivationLandingBinding? = null
    private val binding get() = _binding!!

    private lateinit var presenter: EmailActivationPresenter
    /**
     * At most one countdown runs at a time: each start cancels the previous one, and onDestroyView
     * cancels the current one.
     */
    private var countDown: CountDownTimer? = null

    override val lifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEmailActivationLandingBinding.inflate(inflater, container, false)
        setButton(binding.button)
        setTitleTextView(binding.title)
        setDescriptionTextView(binding.description)
        setProgressBar(binding.root.findViewById(R.id.progressBar))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "token" argument becomes an empty string, so the presenter always receives a
        // non-null token.
        presenter = EmailActivationPresenter(arguments?.getString("token").orEmpty(), arguments, this)
        presenter.loadArguments()
        presenter.showDetails()
        binding.button.setOnClickListener { presenter.onOpenEmailClicked() }
        resendText().setOnClickListener { presenter.onResendClicked() }
        // Only a text of exactly PIN_LENGTH characters is sent. With 6, typing the sixth digit
        // sends the PIN once; shorter or longer text, including the empty text left by
        // clearPinFields, sends nothing.
        pinEditText().doAfterTextChanged { pin ->
            if (pin != null && pin.length == PIN_LENGTH) presenter.onPinEntered(pin.toString())
        }
    }

    /**
     * The PIN, resend and invalid code views are looked up by id on every call rather than held in
     * fields, and each lookup needs the binding to be non-null.
     */
    private fun pinEditText(): android.widget.EditText = binding.root.findViewById(R.id.pinEditText)

    private fun resendText(): android.widget.TextView = binding.root.findViewById(R.id.resendTextView)

    private fun invalidCodeText(): android.widget.TextView = binding.root.findViewById(R.id.invalidCodeTextView)

    override fun showPinLayout() {
        pinEditText().visibility = View.VISIBLE
    }

    override fun displayQuestionText(text: String) {
        binding.root.findViewById<android.widget.TextView>(R.id.questionTextView).text = text
    }

    override fun displayOpenEmailText(text: String) = displayButtonText(text)

    override fun displayResendText(text: String?) {
        resendText().text = text
    }

    override fun showResendText() {
        resendText().visibility = View.VISIBLE
    }

    override fun hideResendText() {
        resendText().visibility = View.GONE
    }

    override fun openEmailApp() {
        // The selector intent opens the main screen of a mail app rather than a compose screen;
        // when nothing resolves it, the click does nothing.
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
        if (intent.resolveActivity(requireContext().packageManager) != null) startActivity(intent)
    }

    override fun showInvalidCodeLayout() {
        invalidCodeText().visibility = View.VISIBLE
    }

    override fun displayInvalidCodeText(text: String) {
        invalidCodeText().text = text
    }

    override fun clearPinFields(delayMillis: Long) {
        // The delayed clear checks _binding, so it does nothing if the view was destroyed before
        // the delay ended.
        pinEditText().postDelayed({ _binding?.let { pinEditText().text = null } }, delayMillis)
    }

    /**
     * The parameter shadows the resendText() function only as a value, so calls with parentheses
     * still reach the view. With seconds = 30, the timer runs 30000 ms, ticking each second. The
     * first tick has just under 30000 ms left, so 29999 / 1000 + 1 = 30 and the label reads
     * "Resend (30)", counting down to 1. A null label shows as "null (30)".
     */
    override fun startResendCountDown(resendText: String?, seconds: Int) {
        countDown?.cancel()
        resendText().isEnabled = false
        countDown = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                displayResendText("$resendText (${millisUntilFinished / 1000 + 1})")
            }

            // The presenter supplies the final label, replacing the countdown suffix once the
            // resend text is enabled again.
            override fun onFinish() {
                resendText().isEnabled = true
                presenter.updateResendText()
            }
        }.start()
    }

    override fun onDestroyView() {
        // Cancelled before the binding is dropped, since a later tick or finish would look up
        // views through the null binding and throw.
        countDown?.cancel()
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /** The length of the mailed PIN. */
        const val PIN_LENGTH = 6
    }
}
