package app

import android.Manifest.permission.ACTIVITY_RECOGNITION
import androidx.core.content.PermissionChecker
import o.MainApplication

/** Whether the app holds the activity-recognition permission that step counting needs. */
internal object ActivityRecognitionState {
    val isGranted: Boolean
        get() = PermissionChecker.checkSelfPermission(MainApplication.context, ACTIVITY_RECOGNITION) ==
                PermissionChecker.PERMISSION_GRANTED
}
