/*
 * Defines the contract between an activation screen and the logic behind it. getItem returns an
 * ActivationInfo.Value for a position. Screen lets that logic add text and spinner fields, show
 * policies and notices, report success with a Bundle or an error, and read a field's string by its
 * id. Callbacks carries confirm and cancel.
 */
package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import java.util.ArrayList

public interface ActivationView {
    public abstract fun getItem(position: Int): ActivationInfo.Value

    public interface Screen : BaseContract.View {
        public abstract fun showActivationSuccess(bundle: Bundle)

        public abstract fun showActivationError()

        public abstract fun showNoticesHtml(html: String)

        public abstract fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)

        public abstract fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)

        public abstract fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        public abstract fun getValueFromViewWithTag(id: String): String
    }

    public interface Callbacks : BaseContract.Listener {
        public abstract fun onConfirm()

        public abstract fun onCancel()
    }
}
