/*
 * Shows the given popup menu on every click it receives.
 */
package o

import android.view.View
import android.widget.PopupMenu

internal class PopupMenuClickListener(private val menu: PopupMenu) : View.OnClickListener {

    override fun onClick(view: View?) {
        menu.show()
    }
}
