package com.prirero.android.legalrequirements

import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.policy.PolicyDialog

/**
 * The legal requirement links of [activity]: [openPolicyLink] shows a requirement's document in the policy screen
 * (titled with its link label); [listener] hears when a requirement's check box changes.
 */
class PrireRoPolicyCreator(
    private val activity: PrireRoActivity,
    private val listener: PrireRoPolicyCheckBoxListener
) {

    interface PrireRoPolicyCheckBoxListener {
        fun onPolicyCheck(legalRequirement: LegalRequirement, isChecked: Boolean)
    }

    fun openPolicyLink(legalRequirement: LegalRequirement) {
        PolicyDialog.newInstance(legalRequirement.linkLabel ?: "", "", legalRequirement.link ?: "")
            .show(activity.supportFragmentManager, PolicyDialog.TAG)
    }
}
