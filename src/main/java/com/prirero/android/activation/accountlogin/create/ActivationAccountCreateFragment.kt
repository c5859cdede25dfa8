/*
 * Runs the password step of account creation during activation as the view half of a presenter
 * pair. onCreate builds the presenter from the email argument, and onCreateView binds the views
 * and starts it. From then on, password edits, policy checkbox clicks and button clicks are
 * forwarded to the presenter. The presenter answers through the View contract methods below, which
 * set hints, coloured descriptions, policy views and HTML notices, show error dialogs and
 * navigate. Listeners are attached in onStart and detached in onDestroyView.
 */
package com.prirero.android.activation.accountlogin.create

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.givdemo15.R
import common.AccountCreateContract
import common.AccountCreatePresenter
import common.AppServiceLocator
import common.DialogBuilder
import java.util.ArrayList

class ActivationAccountCreateFragment : ActivationPageFragment(), AccountCreateContract.View {

    companion object {
        /**
         * Argument key for the user's email; when the key or the arguments bundle is absent, the
         * presenter receives an empty string.
         */
        const val USER_EMAIL_ARG = "user_email"
    }

    private lateinit var presenter: AccountCreateContract.Presenter
    private lateinit var prireRoPolicyContainer: LinearLayout
    private lateinit var passwordTextInput: TextInputLayout
    private lateinit var passwordConfirmTextInput: TextInputLayout
    private lateinit var passwordDescriptionTextView: TextView
    private lateinit var passwordConfirmDescriptionTextView: TextView
    private lateinit var noticesHtml: TextView

    /**
     * Sends the whole current password text to the presenter after every change, so the presenter
     * always validates the full value rather than a delta.
     */
    private val textWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onPasswordChanged(s.toString())
        }
    }
    private val confirmTextWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onPasswordConfirmationChanged(s.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var email = ""
        arguments?.getString(USER_EMAIL_ARG)?.let { arg ->
            email = arg
        }

        // The presenter must exist here, before onCreateView calls start() and before any watcher
        // fires, because the lateinit field would throw if read earlier.
        presenter = AccountCreatePresenter(AppServiceLocator.Companion.getInstance().getAccountRepository(), email, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        val view = inflater.inflate(R.layout.layout_activation_account_create, null)
        prireRoPolicyContainer = view.findViewById(R.id.prireRoPolicyContainer)
        passwordTextInput = view.findViewById(R.id.passwordTextInput)
        passwordDescriptionTextView = view.findViewById(R.id.passwordDescriptionTextView)
        passwordConfirmTextInput = view.findViewById(R.id.passwordConfirmTextInput)
        passwordConfirmDescriptionTextView = view.findViewById(R.id.passwordConfirmDescriptionTextView)
        val button: MaterialButton = view.findViewById(R.id.button)
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
        noticesHtml = view.findViewById(R.id.noticesHtml)

        // The button and progress bar are handed to the base page class, and getButton() and
        // isButtonEnabled() later read them back.
        button.let { setButton(it) }
        progressBar.let { setProgressBar(it) }

        // Runs only after every lateinit view is bound, because the presenter's start-up callbacks
        // write hints, policies and notices into those views.
        presenter.start()

        return view
    }

    override fun onStart() {
        super.onStart()
        initListeners()
    }

    private fun initListeners() {
        getButton().setOnClickListener {
            // Taps are ignored while the base class reports the button as disabled.
            if (isButtonEnabled()) {
                presenter.onButtonClicked()
            }
        }
        passwordTextInput.editText
            ?.addTextChangedListener(textWatcher)
        passwordConfirmTextInput.editText
            ?.addTextChangedListener(confirmTextWatcher)
    }

    /**
     * Appends one more view on each call; earlier policy views in the container are never cleared.
     */
    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        var view = createPrireRoPolicyView(legalRequirements)
        prireRoPolicyContainer.addView(view)
    }

    override fun showNoticesHtml(html: String) {
        noticesHtml.visibility = View.VISIBLE

        // The two-argument fromHtml exists only from API 24; older devices use the single-argument
        // form. Compact mode separates block elements with single line breaks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val flags = Html.FROM_HTML_MODE_COMPACT
            noticesHtml.text = Html.fromHtml(html, flags)
        } else {
            noticesHtml.text = Html.fromHtml(html)
        }

        // Without a LinkMovementMethod, anchors in the rendered HTML would not respond to taps.
        noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onPolicyCheckBoxClicked()
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordTextInput.hint = passwordInputHint
    }

    override fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String) {
        passwordConfirmTextInput.hint = passwordConfirmationInputHint
    }

    override fun showActivationSuccess(bundle: Bundle) {
        val navDirection = R.id.to_fragment_email_success
        // Navigates to the email-success destination and passes on the bundle the presenter built.
        showFragment(navDirection, bundle, true, false)
    }

    override fun getPasswordInputValue(): String {
        return passwordTextInput.editText?.text.toString()
    }

    override fun getPasswordConfirmationInputValue(): String {
        return passwordConfirmTextInput.editText?.text.toString()
    }

    override fun displayPasswordConfirmMatch(message: String) {
        // The same description view turns green for a match and red for a mismatch, so its colour
        // always reflects the last comparison.
        passwordConfirmDescriptionTextView.setTextColor(Color.GREEN)
        passwordConfirmDescriptionTextView.text = message
    }

    override fun displayPasswordConfirmNotMatch(message: String) {
        passwordConfirmDescriptionTextView.setTextColor(Color.RED)
        passwordConfirmDescriptionTextView.text = message
    }

    override fun displayPasswordDescription(description: String, colorCode: Int) {
        passwordDescriptionTextView.text = description
        // colorCode is resolved as a colour resource id, not used as a raw colour value.
        passwordDescriptionTextView.setTextColor(resources.getColor(colorCode))
    }

    override fun showErrorDialog(title: String, message: String, labelPositiveButton: String) {
        DialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(labelPositiveButton) { _, _ ->  }
            .create()
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Watchers are detached before the fields are cleared, so wiping the text does not send
        // empty-password events to the presenter.
        passwordTextInput.editText?.removeTextChangedListener(textWatcher)
        passwordConfirmTextInput.editText?.removeTextChangedListener(confirmTextWatcher)

        passwordConfirmTextInput.editText?.text = null
        passwordTextInput.editText?.text = null
    }

}
