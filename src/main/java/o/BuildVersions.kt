/*
 * Answers whether the device runs Android Q (API 29) or later.
 */
package o

import android.os.Build

/** Android version checks. */
object BuildVersions {

    @JvmStatic
    fun isQOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
