package com.prirero.android.lock.app.set

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import com.prirero.android.lock.app.AppLockDialogFragment
import com.prirero.android.databinding.FragmentAppLockNewBinding
import o.AppLockManager
import o.AppServices
import o.LockData
import o.LockRepository

/**
 * The screen that sets the app lock code (fragment_app_lock_new): the code and its confirmation, checked against the
 * lock properties (not empty, both the same, at least the minimum length); a valid code is saved and the screen
 * closes, which tells AppLockManager's dismiss listener.
 */
class SetLockFragment : AppLockDialogFragment() {

    private var binding: FragmentAppLockNewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAppLockNewBinding.inflate(inflater, container, false)
        this.binding = binding
        val properties = AppLockManager.getInstance().properties
        binding.lockTitle.text = translator.translate(properties.lockTitle)
        binding.lockDescription.text = translator.translate(properties.lockSubtitle)
        binding.passwordTextInputLayout.hint = translator.translate("app_lock.label.password")
        binding.passwordConfirmTextInputLayout.hint = translator.translate("app_lock.label.password_confirm")
        binding.passwordConfirm.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) savePassword()
            actionId == EditorInfo.IME_ACTION_DONE
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppLockManager.getInstance().release()
    }

    private fun savePassword() {
        val binding = binding ?: return
        val password = binding.password.text?.toString() ?: ""
        val confirmPassword = binding.passwordConfirm.text?.toString() ?: ""
        val minLength = AppLockManager.getInstance().properties.minLength
        binding.passwordTextInputLayout.error = null
        binding.passwordConfirmTextInputLayout.error = null
        var valid = true
        if (password.isEmpty()) {
            binding.passwordTextInputLayout.error = translator.translate("app_lock.error.password_empty")
            valid = false
        }
        if (password != confirmPassword) {
            binding.passwordConfirmTextInputLayout.error = translator.translate("app_lock.error.password_different")
            valid = false
        }
        if (password.length < minLength) {
            binding.passwordTextInputLayout.error =
                String.format(translator.translate("app_lock.error.password_length"), minLength)
            valid = false
        }
        if (!valid) {
            return
        }
        AppServices.lockRepository().saveLockData(LockData(password, false), object : LockRepository.Callback<LockData> {
            override fun onComplete() {
                AppServices.preferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply()
                Toast.makeText(requireContext(), translator.translate("app_lock.message.code_saved"), Toast.LENGTH_SHORT).show()
                dismiss()
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(): SetLockFragment = SetLockFragment()
    }
}
