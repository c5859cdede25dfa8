/*
 * Lets the user choose a new password from a reset link. onCreateView hands the button, progress
 * bar, title and description to the base page. Once the view exists, onViewCreated builds a
 * PasswordResetPresenterImpl from the "token" argument and forwards edits of both password fields
 * and button clicks to it. The presenter reads the typed text back through the two value
 * properties and answers through the hint and match methods, an error dialog, or navigation to the
 * account login.
 */
package com.prirero.android.activation.accountlogin.reset

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import app.PasswordResetContract
import app.PasswordResetPresenterImpl
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.givdemo15.R

/**
 * A new password from a reset link (fragment_reset_account_password, argument "token" from the
 * password-reset deep link), joined to app.PasswordResetPresenterImpl; it goes on to the account login.
 */
class ResetAccountPasswordFragment : ActivationPageFragment(), PasswordResetContract.View {

    private lateinit var presenter: PasswordResetPresenterImpl
    private lateinit var passwordTextInput: TextInputLayout
    private lateinit var passwordConfirmTextInput: TextInputLayout
    private lateinit var passwordConfirmDescriptionTextView: TextView

    /**
     * Exposes the view's lifecycle rather than the fragment's, so it ends each time the view is
     * destroyed even while the fragment lives on.
     */
    override val lifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

    /**
     * If the layout has no EditText, the safe call yields null and toString() turns it into the
     * text "null", not an empty string; the confirmation property below behaves the same.
     */
    override val passwordInputValue: String get() = passwordTextInput.editText?.text.toString()

    override val passwordConfirmationInputValue: String get() = passwordConfirmTextInput.editText?.text.toString()

    /**
     * The views must be handed to the base page here, before onViewCreated builds the presenter,
     * because the base page's display, button and progress methods silently do nothing while their
     * view is still null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_activation_account_create, container, false)
        passwordTextInput = view.findViewById(R.id.passwordTextInput)
        passwordConfirmTextInput = view.findViewById(R.id.passwordConfirmTextInput)
        passwordConfirmDescriptionTextView = view.findViewById(R.id.passwordConfirmDescriptionTextView)
        setButton(view.findViewById(R.id.button))
        setProgressBar(view.findViewById(R.id.progressBar))
        setTitleTextView(view.findViewById(R.id.titleTextView))
        setDescriptionTextView(view.findViewById(R.id.descriptionTextView))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "token" argument becomes an empty string, so the presenter always receives a
        // non-null token.
        presenter = PasswordResetPresenterImpl(arguments?.getString("token").orEmpty(), this)
        presenter.bindLabels()
        // Each edit of the first field sends both the full text and its length; the length is null
        // when the editable itself is null.
        passwordTextInput.editText?.doAfterTextChanged {
            presenter.onPasswordChanged(it.toString())
            presenter.onInputChanged(it?.length)
        }
        // The confirmation field only reports that the form changed; the presenter reads both
        // values itself through the properties above.
        passwordConfirmTextInput.editText?.doAfterTextChanged { presenter.onFormChanged() }
        // button is the base page's getter for the view set in onCreateView, so it is non-null
        // here.
        button.setOnClickListener { presenter.submitPassword() }
    }

    override fun displayPasswordInputHint(hint: String) {
        passwordTextInput.hint = hint
    }

    override fun displayPasswordConfirmationInputHint(hint: String) {
        passwordConfirmTextInput.hint = hint
    }

    /**
     * Green marks matching passwords and displayPasswordConfirmNotMatch paints the same view red,
     * so whichever of the two ran last decides both the colour and the text.
     */
    override fun displayPasswordConfirmMatch(text: String) {
        passwordConfirmDescriptionTextView.setTextColor(Color.GREEN)
        passwordConfirmDescriptionTextView.text = text
    }

    override fun displayPasswordConfirmNotMatch(text: String) {
        passwordConfirmDescriptionTextView.setTextColor(Color.RED)
        passwordConfirmDescriptionTextView.text = text
    }

    /**
     * With clearBackStack set, everything up to and including nav_graph is popped, so back cannot
     * return to the reset page.
     */
    override fun showAccountLoginFragment() = showFragment(R.id.fragment_account_login, Bundle(), true, true)

    /**
     * No negative label is passed, so the dialog has only the positive button, which just
     * dismisses it.
     */
    override fun showErrorDialog(title: String, message: String, positiveButtonLabel: String) =
        show(title, message, positiveButtonLabel, null)
}
