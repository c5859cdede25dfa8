/*
 * Declares the contract for an activation screen, where an Observer on the presenter side handles
 * submission and a Form view builds text and spinner inputs keyed by string ids. The Form then
 * reads values and shows errors through those same ids. The screen itself also declares numeric
 * timing helpers.
 */
package app

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

import java.util.ArrayList

interface ActivationScreen {

    interface Observer : ScreenContract.Presenter {
        fun submit()
    }

    interface Form : ScreenContract.View {
        fun addTextInputField(
            fieldType: ActivationInfo.Field.FieldType,
            id: String,
            placeholder: String
        )

        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)

        /**
         * The id is the one passed when the field was added, and the value comes back as a String
         * for either field kind.
         */
        fun getValueFromViewWithTag(id: String): String

        /**
         * Present an error on the given field with the given error message
         */
        fun showErrorOnTextInputFieldWithTag(
            id: String,
            errorMessage: String
        )

        fun installEvent(activationCode: String)

        fun showNoticesHtml(html: String)

        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
    }

    /**
     * These numeric helpers sit on the screen itself, outside the Observer and Form roles, and
     * their formulas are left to implementers.
     */
    fun limit(withFailCount: Float, maxAttemptsAllowedCount: Float): Float

    fun durationFor(countdownTimerMillis: Float): Long

    fun progressAt(atProgressMillis: Long, maxMillis: Float, minMillis: Float): Float

    fun adjustForTime(reminderTime: Long, delta: Float): Float
}
