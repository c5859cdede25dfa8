/*
 * Extends CameraX's Config with option writers, one taking an explicit OptionPriority. It nests
 * activation contracts: a view that adds spinner and text fields, reads values back by tag and
 * shows a success screen from a Bundle, and a presenter callback that signals completion.
 */
package o

import android.os.Bundle
import androidx.camera.core.impl.Config
import com.prirero.android.models.ActivationInfo

interface MutableOptions : Config {

    fun <ValueT> putOption(option: Config.Option<ValueT>, value: ValueT)

    fun <ValueT> putOptionWithPriority(option: Config.Option<ValueT>, priority: Config.OptionPriority, value: ValueT)

    // region Activation UI Interface

    /**
     * Activation screen that can build form fields and show the activation result.
     */
    interface ActivationView : ActivationPageContract.View {
        fun addSpinnerInputField(fieldId: String, options: List<ActivationInfo.Value>, label: String)
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, fieldId: String, label: String, placeholder: String)

        fun getValueFromViewWithTag(tag: String): String

        fun showActivationSuccess(arguments: Bundle)
    }

    interface ActivationCallback : ActivationPageContract.Presenter {
        fun onComplete()
    }

    // endregion
}
