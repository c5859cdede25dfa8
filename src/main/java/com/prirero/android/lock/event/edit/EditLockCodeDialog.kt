package com.prirero.android.lock.event.edit

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.EditLockCodeDialogBinding
import o.EventLockManager
import o.Translations

/**
 * Asks for the event lock's old code and the new one twice (edit_lock_code_dialog). OK is taken only when the old code
 * is the stored one, the new code is not empty and both entries match; then the new code replaces the stored one
 * (o.EventLockManager), keeping the fingerprint choice. Otherwise the field shows why.
 */
class EditLockCodeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = EditLockCodeDialogBinding.inflate(layoutInflater)
        binding.eventLockSubtitle.text = Translations.translate("event_lock.settings.subtitle")
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(Translations.translate("event_lock.settings.title"))
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val oldCode = binding.oldPasswordTextInputEditText.text?.toString().orEmpty()
                val newCode = binding.newPasswordTextInputEditText.text?.toString().orEmpty()
                val confirm = binding.newPasswordConfirmTextInputEditText.text?.toString().orEmpty()
                val stored = EventLockManager.readStoredLock()
                binding.oldPasswordTextInputLayout.error = null
                binding.newPasswordTextInputLayout.error = null
                binding.newPasswordConfirmTextInputLayout.error = null
                when {
                    stored == null || stored.lockPassword != oldCode -> binding.oldPasswordTextInputLayout.error =
                        Translations.translate("event_lock.error.old_code_wrong")
                    newCode.isEmpty() -> binding.newPasswordTextInputLayout.error =
                        Translations.translate("event_lock.settings.empty_code")
                    newCode != confirm -> binding.newPasswordConfirmTextInputLayout.error =
                        Translations.translate("event_lock.settings.codes_do_not_match")
                    else -> {
                        stored.lockPassword = newCode
                        EventLockManager.writeStoredLock(stored)
                        dismiss()
                    }
                }
            }
        }
        return dialog
    }
}
