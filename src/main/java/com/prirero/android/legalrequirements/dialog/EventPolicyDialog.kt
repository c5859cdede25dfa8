package com.prirero.android.legalrequirements.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.EventPolicyDialogBinding
import com.prirero.android.databinding.EventPolicyDialogBottomBarBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.AppComponents

/**
 * Asks to accept an event's legal requirements (argument "legal_requirements") before it is activated: one check box
 * per requirement; OK, enabled once every mandatory one is checked, stores the checked requirements' ids as the event's
 * accepted legal requirements and sets the dialog's arguments as the result [REQUEST_KEY] of its fragment manager, for
 * the caller's listener (which a recreated caller registers again).
 */
class EventPolicyDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EventPolicyDialogBinding.inflate(inflater, container, false)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val requirements = arguments?.getSerializable("legal_requirements") as ArrayList<LegalRequirement>? ?: arrayListOf()
        val bar = EventPolicyDialogBottomBarBinding.inflate(inflater, binding.mainContainer, false)
        val boxes = requirements.map { requirement ->
            CheckBox(requireContext()).apply {
                text = listOfNotNull(requirement.text, requirement.linkLabel).joinToString(" ")
                tag = requirement
                setOnCheckedChangeListener { _, _ -> bar.okButton.isEnabled = allMandatoryChecked(binding) }
                binding.legalContainer.addView(this)
            }
        }
        bar.okButton.isEnabled = boxes.isEmpty() || allMandatoryChecked(binding)
        bar.okButton.setOnClickListener {
            AppComponents.legalRequirementsManager.storeEventLegalRequirementsAcceptedIds(checkedIds(binding))
            dismiss()
            parentFragmentManager.setFragmentResult(REQUEST_KEY, requireArguments())
        }
        bar.cancelButton.setOnClickListener { dismiss() }
        binding.mainContainer.addView(bar.root)
        return binding.root
    }

    private fun checkedIds(binding: EventPolicyDialogBinding): Set<String> =
        (0 until binding.legalContainer.childCount).map { binding.legalContainer.getChildAt(it) }
            .filterIsInstance<CheckBox>().filter { it.isChecked }
            .mapNotNull { (it.tag as LegalRequirement?)?.id }.toSet()

    private fun allMandatoryChecked(binding: EventPolicyDialogBinding): Boolean =
        (0 until binding.legalContainer.childCount).map { binding.legalContainer.getChildAt(it) }
            .filterIsInstance<CheckBox>()
            .all { it.isChecked || (it.tag as LegalRequirement?)?.isMandatory != true }

    companion object {
        /** The key of the result OK sets: the dialog's arguments. */
        const val REQUEST_KEY = "event_policy_dialog"

        /** The argument a caller puts the activation code in, to read it back from the result. */
        const val ACTIVATION_CODE = "activation_code"

        /** A dialog whose OK button sets the result [REQUEST_KEY]; the caller sets the requirements as its arguments. */
        @JvmStatic
        fun newInstance(): EventPolicyDialog = EventPolicyDialog()
    }
}
