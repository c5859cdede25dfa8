package o

import android.os.Bundle
import com.prirero.android.models.ActivationInfo

/** The email activation form: the fields the activation response asks for, filled in before the PIN. */
interface EmailFormContract {

    interface View {
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)

        /** The value typed or chosen in the field added under [id]. */
        fun getValueFromViewWithTag(id: String): String
        fun displayTitleText(title: String)
        fun displayButtonText(text: String)
        fun showButton()
        fun enableButton()
        fun disableButton()

        /** The form is done: shows the PIN confirmation screen with these arguments. */
        fun showActivationSuccess(bundle: Bundle)
    }

    interface Callback {
        fun populateForm()
        fun onConfirm()
        fun onFormChanged()
    }
}
