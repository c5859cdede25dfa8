/*
 * Implements LockFormView for the event lock's code-setting dialog. onCreateView fills the texts
 * from the current event's lock properties and wires OK to PasswordFieldValidator, which answers
 * through clearErrors, showError, showToastMessage and hideView. hideView is the success path: it
 * stores the entered code and closes the dialog.
 */
package com.prirero.android.lock.event.set

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.FragmentLockNewBinding
import com.prirero.android.lock.data.LockFieldType
import o.AppServices
import o.EventLock
import o.EventLockManager
import o.LockFormView
import o.PasswordFieldValidator

/**
 * The screen that sets the event's lock code (fragment_lock_new): the code and its confirmation, checked by
 * o.PasswordFieldValidator; a valid code is stored (EventLockManager.writeStoredLock) and the screen closes.
 */
class SetLockFragment : DialogFragment(), LockFormView {

    private var binding: FragmentLockNewBinding? = null
    private val translator = AppServices.translator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside touches do not close it, so it closes through hideView.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLockNewBinding.inflate(inflater, container, false)
        this.binding = binding
        val properties = AppServices.eventHolder().event.eventLockProperties
        binding.lockTitle.text = translator.translate(properties.lockTitle)
        binding.lockDescription.text = translator.translate(properties.lockSubtitle)
        binding.passwordTextInputLayout.hint = translator.translate("event_lock.label.password")
        binding.passwordConfirmTextInputLayout.hint = translator.translate("event_lock.label.password_confirm")
        // The validator gets this view and reports its result through the LockFormView methods
        // below.
        val validator = PasswordFieldValidator(this)
        binding.okButton.setOnClickListener {
            // Null text is passed as an empty string for either field.
            validator.validate(binding.password.text?.toString() ?: "", binding.passwordConfirm.text?.toString() ?: "")
        }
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

    override fun showError(field: LockFieldType?, message: String?) {
        // Null or PASSWORD goes to the first field; only CONFIRM_PASSWORD targets the confirmation
        // field.
        when (field) {
            LockFieldType.CONFIRM_PASSWORD -> binding?.passwordConfirmTextInputLayout?.error = message
            else -> binding?.passwordTextInputLayout?.error = message
        }
    }

    override fun showToastMessage(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun hideView() {
        // The code is read from the field at the moment of success; with no view, nothing is
        // stored and the dialog stays open.
        val password = binding?.password?.text?.toString() ?: return
        // The entered code is written as a new EventLock with false as its second value.
        EventLockManager.writeStoredLock(EventLock(password, false))
        // The dismissal goes through even after the fragment's state was saved.
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance(): SetLockFragment = SetLockFragment()
    }
}
