/*
 * Holds fixed permission lists for use with and without the camera, checks runtime grants against
 * the application context, and opens this app's system settings page.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.PermissionChecker
import o.MainApplication as AppContextProvider

object PermissionUtils {
    private val withCamera = arrayOf(
        "android.permission.INTERNET",
        "android.permission.CAMERA",
        "android.permission.RECORD_AUDIO"
    )
    private val withoutCamera = arrayOf(
        "android.permission.INTERNET",
        "android.permission.RECORD_AUDIO"
    )

    @JvmStatic
    fun permissionsWithCamera(): Array<String> = withCamera

    @JvmStatic
    fun permissionsWithoutCamera(): Array<String> = withoutCamera

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity.packageName, null)
        }
        // The calling activity receives the result in onActivityResult under this request code.
        activity.startActivityForResult(intent, 27083)
    }

    @JvmStatic
    fun hasPermissions(vararg permissions: String): Boolean {
        // Before Android 6.0, permissions are granted at install time, so every check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true

        // The result is true only when no permission is denied. With no arguments, none() is true,
        // so an empty call also returns true.
        return permissions.none {
            val granted = PermissionChecker.checkSelfPermission(
                AppContextProvider.instance.applicationContext as Context, it) == PackageManager.PERMISSION_GRANTED
            false == granted
        }
    }

    @JvmStatic
    fun hasPermission(permission: String): Boolean {
        return hasPermissions(permission)
    }
}
