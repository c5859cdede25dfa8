/*
 * Reports whether the activity is currently shown in multi-window mode.
 */
package o

import android.app.Activity

object MultiWindowCheck {
    fun isMultiWindow(activity: Activity): Boolean {
        return activity.isInMultiWindowMode
    }
}
