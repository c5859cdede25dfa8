/*
 * Declares contracts only: a source of per-frame camera data (tag metadata, timestamp, transform
 * matrix, rotation and an EXIF builder hook), plus nested password-recovery and message views.
 */
package o

import android.graphics.Matrix
import android.os.Bundle
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData

interface FrameDataProvider {
    val metadata: TagBundle
    fun timestamp(): Long
    fun transform(): Matrix
    fun rotation(): Int
    /**
     * Takes a caller-supplied EXIF builder instead of returning EXIF data.
     */
    fun setExif(exif: ExifData.Builder)

    interface RecoverPasswordView : BaseContract.BaseView {
        var emailInputValue: String
        fun displayEmailInputHint(emailInputHint: String)
        fun showRecoverSuccess(bundle: Bundle)
        fun showErrorOnEmailInputField(errorMessage: String)
    }

    interface MessageView : BaseContract.AnalyticsTracker {
        fun showMessage(message: String)
    }
}
