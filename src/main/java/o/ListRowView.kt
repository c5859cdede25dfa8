/*
 * A labelled list row with an optional tinted icon and a coloured divider, configured from XML
 * attributes or at runtime. The constructor first sets default colours, then inflates the layout
 * and binds its children, and then lets styled attributes override the defaults before applying
 * them. Each setter stores the new value in its field and applies it to the matching child view at
 * once.
 */
package o

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.prirero.givdemo15.R

class ListRowView : FrameLayout {
   private final val divider: View
   private final var iconColor: Int
   private final var iconRes: Int = 0
   private final val iconView: ImageView
   private final var text: String? = null
   private final var textColor: Int
   private final val textView: TextView
   private final var dividerColor: Int

   constructor(context: Context) : this(context, null)

   constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

   constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
      getContext()
      // These are the fallback colours. attributes.getColor below passes each field as its
      // default, so they apply only when the XML leaves that attribute unset.
      this.textColor = -570425344
      getContext()
      this.iconColor = -11908534
      getContext()
      this.dividerColor = -1644826
      inflate(context, 2131624011, this)
      val label: TextView = this.findViewById(R.id.text)
      this.textView = label
      val icon: ImageView = this.findViewById(R.id.icon)
      this.iconView = icon
      val dividerView: View = this.findViewById(R.id.divider)
      this.divider = dividerView
      // The indices passed to the getters are positions in R.styleable.ListRow (ids pinned in
      // res/values/screens.xml), so reordering those ids changes which attribute is read.
      val attributes: TypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ListRow, 0, 0)

      try {
         this.text = attributes.getString(3)
         // A resource id of 0 means no icon was given, and the row then hides the icon.
         this.iconRes = attributes.getResourceId(0, 0)
         this.textColor = attributes.getColor(4, this.textColor)
         this.iconColor = attributes.getColor(1, this.iconColor)
         this.dividerColor = attributes.getColor(2, this.dividerColor)
      } finally {
         // Recycling in finally returns the TypedArray even when one of the getters throws.
         attributes.recycle()
      }

      label.setText(this.text)
      label.setTextColor(this.textColor)
      if (this.iconRes != 0) {
         icon.setVisibility(0)
         icon.setImageResource(this.iconRes)
         icon.setColorFilter(this.iconColor, PorterDuff.Mode.SRC_ATOP)
      } else {
         // 8 is View.GONE, so a row without an icon gives its space to the text.
         icon.setVisibility(8)
      }

      dividerView.setBackgroundColor(this.dividerColor)
   }

   fun setIconColor(color: Int) {
      this.iconColor = color
      // SRC_ATOP paints the colour only over the icon's opaque pixels, which tints the shape and
      // leaves its transparent background alone.
      this.iconView.setColorFilter(this.iconColor, PorterDuff.Mode.SRC_ATOP)
   }

   /**
    * This does not apply iconColor. A row built without an icon never had a filter set, so an icon
    * added here stays untinted until setIconColor runs.
    */
   fun setIconRes(iconRes: Int) {
      this.iconRes = iconRes
      if (iconRes != 0) {
         this.iconView.setVisibility(0)
         this.iconView.setImageResource(this.iconRes)
      } else {
         this.iconView.setVisibility(8)
      }
   }

   fun setText(text: String) {
      this.text = text
      this.textView.setText(text)
   }

   fun setTextColor(color: Int) {
      this.textColor = color
      this.textView.setTextColor(this.textColor)
   }

   fun setDividerColor(color: Int) {
      this.dividerColor = color
      this.divider.setBackgroundColor(this.dividerColor)
   }
}
