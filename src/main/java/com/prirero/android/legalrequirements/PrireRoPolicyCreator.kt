package com.prirero.android.legalrequirements

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.policy.PolicyDialog
import o.AppComponents

/**
 * The legal requirement links of [activity]: [createPolicyView] shows one check box per requirement, and a check
 * stores (or an uncheck drops) the requirement's id among the app's accepted legal requirements before [listener]
 * hears it; [openPolicyLink] shows a requirement's document in the policy screen (titled with its link label).
 */
class PrireRoPolicyCreator(
    private val activity: FragmentActivity,
    private val listener: PrireRoPolicyCheckBoxListener,
    private val legalRequirements: () -> LegalRequirementsManager = { AppComponents.legalRequirementsManager }
) {

    interface PrireRoPolicyCheckBoxListener {
        fun onPolicyCheck(legalRequirement: LegalRequirement, isChecked: Boolean)
    }

    /** The requirements' check boxes (checked when already accepted), each with its link below its text. */
    fun createPolicyView(requirements: List<LegalRequirement>): View = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        val accepted = legalRequirements().getAppLegalRequirementsAcceptedIds()
        for (requirement in requirements) {
            addView(CheckBox(activity).apply {
                text = requirement.text
                isChecked = accepted.contains(requirement.id)
                setOnCheckedChangeListener { _, checked -> onPolicyCheck(requirement, checked) }
            })
            if (!requirement.link.isNullOrEmpty()) {
                addView(TextView(activity).apply {
                    text = requirement.linkLabel ?: requirement.link
                    setOnClickListener { openPolicyLink(requirement) }
                })
            }
        }
    }

    fun onPolicyCheck(legalRequirement: LegalRequirement, isChecked: Boolean) {
        val id = legalRequirement.id
        if (id != null) {
            val manager = legalRequirements()
            val ids = manager.getAppLegalRequirementsAcceptedIds().toMutableSet()
            if (isChecked) ids.add(id) else ids.remove(id)
            manager.storeAppLegalRequirementsAcceptedIds(ids)
        }
        listener.onPolicyCheck(legalRequirement, isChecked)
    }

    fun openPolicyLink(legalRequirement: LegalRequirement) {
        PolicyDialog.newInstance(legalRequirement.linkLabel ?: "", "", legalRequirement.link ?: "")
            .show(activity.supportFragmentManager, PolicyDialog.TAG)
    }
}
