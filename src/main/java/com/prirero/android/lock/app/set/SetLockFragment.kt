/*
 * Implements LockContract.View for the app lock's code-setting dialog; AppLockPresenter is built
 * with this fragment, so it calls back into the view. onCreateView inflates the layout, wires the
 * confirmation field's Done key to savePassword and then calls start, which fills the title,
 * subtitle, hints and keyboard through the show methods. Check errors land on the two input
 * layouts, and dismiss closes the dialog before running the action the presenter hands over.
 */
package com.prirero.android.lock.app.set

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import com.prirero.android.lock.app.AppLockDialogFragment
import com.prirero.android.databinding.FragmentAppLockNewBinding
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import o.AppLockPresenter
import o.LockContract
import o.LockDismissAction
import o.LockInteractor

/**
 * The screen that sets the app lock code (fragment_app_lock_new): o.AppLockPresenter fills it from the lock properties
 * and checks the code and its confirmation (not empty, both the same, at least the minimum length); a valid code is
 * saved and the screen closes, which tells AppLockManager's dismiss listener.
 */
class SetLockFragment : AppLockDialogFragment(), LockContract.View {

    private var binding: FragmentAppLockNewBinding? = null
    /**
     * Created together with the fragment, before any view exists; its view calls reach the screen
     * only while the binding is set.
     */
    private val presenter: LockContract.Presenter = AppLockPresenter(LockInteractor(), this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAppLockNewBinding.inflate(inflater, container, false)
        this.binding = binding
        // Only the confirmation field's Done action submits, sending both entries; null text is
        // passed as an empty string.
        binding.passwordConfirm.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.savePassword(binding.password.text?.toString() ?: "", binding.passwordConfirm.text?.toString() ?: "")
            }
            // Returning true only for Done consumes that action; other actions keep their default
            // handling.
            actionId == EditorInfo.IME_ACTION_DONE
        }
        // start comes after this.binding is set, so the presenter's title, hint and keyboard calls
        // reach the views.
        presenter.start()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun clearErrors() {
        binding?.passwordTextInputLayout?.error = null
        binding?.passwordConfirmTextInputLayout?.error = null
    }

    override fun showError(field: LockFieldType, message: String) {
        // Any field other than PASSWORD, that is CONFIRM_PASSWORD, targets the confirmation
        // layout.
        val layout = if (field == LockFieldType.PASSWORD) binding?.passwordTextInputLayout else binding?.passwordConfirmTextInputLayout
        layout?.error = message
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun dismiss(action: LockDismissAction) {
        // Closing first and then running the action; the dismissal leads to
        // AppLockDialogFragment.onDismiss, which clears the lock-showing flag.
        dismiss()
        action.run()
    }

    override fun showKeyboard(type: LockType?) {
        // NUMERIC gives a masked number keypad; ALPHANUMERIC or a null type gives a masked text
        // keyboard. Both fields get the same type, so the code and its confirmation are typed
        // alike.
        val input = if (type == LockType.NUMERIC) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding?.password?.inputType = input
        binding?.passwordConfirm?.inputType = input
    }

    override fun showTitleText(text: String) {
        binding?.lockTitle?.text = text
    }

    override fun showSubtitleText(text: String) {
        binding?.lockDescription?.text = text
    }

    override fun showPasswordHint(text: String) {
        binding?.passwordTextInputLayout?.hint = text
    }

    override fun showPasswordConfirmHint(text: String) {
        binding?.passwordConfirmTextInputLayout?.hint = text
    }

    companion object {
        @JvmStatic
        fun newInstance(): SetLockFragment = SetLockFragment()
    }
}
