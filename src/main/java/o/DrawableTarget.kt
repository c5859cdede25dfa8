/*
 * Receives a nullable placeholder on start, a drawable on success and a nullable drawable on
 * error.
 */
package o

import android.graphics.drawable.Drawable

interface DrawableTarget {
    fun onStart(placeholder: Drawable?)
    
    fun onSuccess(result: Drawable)
    
    fun onError(error: Drawable?)
}
