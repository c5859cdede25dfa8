/*
 * Opens a legal document link: execute reads the "url" parameter, wraps it in a LegalRequirement
 * with an empty label, and hands it to a PrireRoPolicyCreator built for the hosting
 * PrireRoActivity.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement

@Suppress("MemberVisibilityCanPrivate")
class ShowLegalRequirementsFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        // A missing "url" becomes the string "null", because toString on a null value returns that
        // text.
        val link = parameters[urlParameter].toString()
        // This cast throws if the fragment is detached or hosted by another activity type; nothing
        // here catches it.
        val activity = mFrg.activity as PrireRoActivity
        openPolicyLink(activity, link)
    }

    companion object {

        const val urlParameter = "url"
    }

    fun openPolicyLink(prireRoActivity: PrireRoActivity, legalDocumentUrl: String) {
        val legalRequirement = createLegalRequirement(legalDocumentUrl)
        val prireRoPolicyCreator = getPrireRoPolicyCreator(prireRoActivity)
        prireRoPolicyCreator.openPolicyLink(legalRequirement)
    }

    fun createLegalRequirement(legalDocumentUrl: String): LegalRequirement {
        return LegalRequirement().apply {
            linkLabel = ""
            link = legalDocumentUrl
        }
    }

    fun getPrireRoPolicyCreator(prireRoActivity: PrireRoActivity): PrireRoPolicyCreator {
        // The listener does nothing, because only the link is opened and no checkbox state is
        // acted on.
        val prireRoPolicyCheckBoxListener = object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
            override fun onPolicyCheck(legalRequirement: LegalRequirement, isChecked: Boolean) {
            }
        }
        return PrireRoPolicyCreator(prireRoActivity, prireRoPolicyCheckBoxListener)
    }
}
