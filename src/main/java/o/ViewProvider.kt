/*
 * Adds access to a view of type T to drawable callbacks.
 */
package o

import android.view.View

interface ViewProvider<T : View> : DrawableTarget {
    fun view(): T
}
