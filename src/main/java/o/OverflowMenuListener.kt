package o

import android.view.View
import android.widget.PopupMenu

/** The overflow button's click: shows the row's popup menu (AvatarRowView.setOverflowMenu). */
class OverflowMenuListener(private val menu: PopupMenu) : View.OnClickListener {
    override fun onClick(view: View) {
        menu.show()
    }
}
