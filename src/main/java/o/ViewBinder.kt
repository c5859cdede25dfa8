package o

import android.view.View

/**
 * Provides special binding logic for a view.
 */
interface ViewBinder {
    fun bindView(view: View, contentParams: Map<String, Any>)
}
