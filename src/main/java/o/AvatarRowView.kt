/*
 * A row view that inflates its layout into itself and fills in an avatar image, a name, a
 * description, a divider and an overflow button. Each child view is looked up once in the
 * constructor and kept in a field, so every setter only forwards its value to one child.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import com.prirero.givdemo15.R

class AvatarRowView : FrameLayout {
   internal val avatar: ImageView
   private final val divider: View
   internal val name: TextView
   internal val description: TextView
   internal val overflow: ImageView

   constructor(context: Context) : this(context, null)

   constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

   /**
    * The layout must be inflated into this view before the findViewById calls, because those
    * lookups search this view's own children.
    */
   constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
      inflate(context, 2131624229, this)
      val avatarView: ImageView = this.findViewById(R.id.avatar)
      this.avatar = avatarView
      val nameView: TextView = this.findViewById(R.id.name)
      this.name = nameView
      val descriptionView: TextView = this.findViewById(R.id.description)
      this.description = descriptionView
      val dividerView: View = this.findViewById(R.id.divider)
      this.divider = dividerView
      val overflowView: ImageView = this.findViewById(R.id.overflow)
      this.overflow = overflowView
   }

   fun setAvatar(avatar: Bitmap) {
      this.avatar.setImageBitmap(avatar)
   }

   fun setDescription(description: String) {
      this.description.setText(description)
   }

   fun setDividerVisibility(visible: Boolean) {
      // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden divider still keeps its space and
      // the row height does not change.
      this.divider.setVisibility(if (visible) 0 else 4)
   }

   fun setName(name: String) {
      this.name.setText(name)
   }

   fun setOverflowMenu(menu: PopupMenu) {
      // Showing the button here overrides an earlier setOverflowVisibility(false). Whichever of
      // the two methods runs last decides whether the button is visible, and this one also
      // replaces any earlier click listener.
      this.overflow.setVisibility(0)
      this.overflow.setOnClickListener(OverflowMenuListener(menu))
   }

   /**
    * Uses the same INVISIBLE value as the divider, so hiding the overflow button leaves its space
    * empty rather than letting the text widen.
    */
   fun setOverflowVisibility(visible: Boolean) {
      val visibility: Int
      if (visible) {
         visibility = 0
      } else {
         visibility = 4
      }

      this.overflow.setVisibility(visibility)
   }
}
