package com.prirero.android.lock.app.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.prirero.android.lock.app.AppLockDialogFragment
import com.prirero.android.databinding.FragmentAppLockBinding
import o.AppLockManager
import o.AppServices

/**
 * The app lock screen (fragment_app_lock): asks for the lock code and closes once the code the user set is entered.
 * The forgotten-code dialog (ResetLockDialog, shown as this screen's child) calls [sendResetEmailTap].
 */
class ShowLockFragment : AppLockDialogFragment() {

    private var binding: FragmentAppLockBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAppLockBinding.inflate(inflater, container, false)
        this.binding = binding
        val properties = AppLockManager.getInstance().properties
        binding.headerLayout.title = translator.translate(properties.lockTitle)
        binding.passwordTextInputLayout.hint = translator.translate("app_lock.label.password")
        binding.password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) checkPassword()
            actionId == EditorInfo.IME_ACTION_DONE
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun checkPassword() {
        val binding = binding ?: return
        val entered = binding.password.text?.toString() ?: ""
        val lockData = AppServices.lockRepository().lockData
        if (lockData != null && lockData.lockPassword == entered) {
            dismiss()
        } else {
            binding.alert.text = translator.translate("app_lock.error.password_wrong")
            binding.alert.visibility = View.VISIBLE
        }
    }

    /** The forgotten-code dialog's OK: the reset e-mail is requested (its request is not in the source). */
    fun sendResetEmailTap() {
        binding?.alert?.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShowLockFragment = ShowLockFragment()
    }
}
