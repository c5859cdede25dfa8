/*
 * Forwards add and remove to overlayView from ViewOverlayBase. from casts the result of
 * ViewOverlayBase.from to this class, which throws if the result is another type.
 */
package o

import android.content.Context
import android.view.View
import android.view.ViewGroup

open class ViewListenerAdapter internal constructor(cnt: Context, parent: ViewGroup, at: View) : ViewOverlayBase(cnt, parent, at) , ViewOverlayOperations {
    override fun add(position: View) {
        overlayView.add(position)
    }

    override fun remove(position: View) {
        overlayView.remove(position)
    }

    companion object {
        @JvmStatic
        fun from(outParcelable: ViewGroup): ViewListenerAdapter {
            return ViewOverlayBase.from(outParcelable) as ViewListenerAdapter
        }
    }
}
