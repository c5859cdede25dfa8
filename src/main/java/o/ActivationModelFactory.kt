package o

import com.prirero.android.activation.data.ActivationDataModel

/**
 * Builds the activation model over a LoginDataSource. DataModels invokes it lazily, once.
 */
object ActivationModelFactory: () -> Any {
    override fun invoke(): Any = ActivationDataModel(LoginDataSource())

    /** The app's activation data model (the one DataModels holds). */
    @JvmStatic
    fun create(): ActivationDataModel = DataModels.activationDataModel()
}
