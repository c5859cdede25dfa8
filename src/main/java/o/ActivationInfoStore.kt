package o

import com.prirero.android.models.ActivationInfo

/** The login configuration last loaded by ActivationDataModel; the activation screens read it. */
object ActivationInfoStore {
    @Volatile
    @JvmStatic
    var current: ActivationInfo? = null
}
