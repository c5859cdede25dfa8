/*
 * Renders a sponsor row as the base row plus a level label and a sender image loaded with rounded
 * corners. The label's background and text are tinted from the row info. createHolder must find
 * the label view, because applyStyle and bindContent use it without a null check. A hide_img
 * template flag in the nav doc can hide the image after the content is bound.
 */
package o

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo
import com.prirero.givdemo15.R

class SponsorRowRenderer : BaseRowRenderer<SponsorRowRenderer.Holder, SponsorRowInfo>() {

    class Holder(rowView: View) : BaseRowRenderer.Holder(rowView) {
        internal lateinit var labelView: TextView
    }

    override fun createHolder(rowView: View): BaseRowRenderer.Holder {
        return Holder(rowView).apply {
            titleView = rowView.findViewById(R.id.title)
            imageView = rowView.findViewById(R.id.image_sender)
            labelView = rowView.findViewById<View>(R.id.label) as TextView
        }
    }

    override fun applyStyle(holder: Holder, info: SponsorRowInfo) {
        super.applyStyle(holder, info)

        // This cast throws unless the label's background is a GradientDrawable; its fill then
        // becomes the level color.
        val drawable = holder.labelView.background as GradientDrawable
        drawable.color = ColorStateList.valueOf(info.levelColor)
        holder.labelView.setTextColor(ColorStateList.valueOf(info.textColor))
    }

    override fun bindImage(imageUrl: String?, imageView: ImageView?, rowInfo: SponsorRowInfo, rotateFlag: String?) {
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(rotateFlag)) {
            imageView?.setImageBitmap(null)
        } else if (imageView != null) {
            imageView.visibility = View.VISIBLE
            if (imageView.getTag(R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null)
                return
            }

            // The corner size is 8 dp converted to pixels with the system density; for example,
            // density 2.75 gives 22 px, and toInt drops any fraction.
            val size = (8 * Resources.getSystem().displayMetrics.density).toInt()
            ImageLoader.loadRounded(imageUrl, imageView, rotateFlag, true, size)
        }
    }

    override fun bindContent(holder: Holder, info: SponsorRowInfo) {
        super.bindContent(holder, info)

        val text = info.level
        if (!text.isNullOrEmpty()) {
            holder.labelView.text = text
            holder.labelView.contentDescription = "${info.title} $text"
            holder.labelView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout when the row has no
            // level.
            holder.labelView.visibility = View.INVISIBLE
        }

        // A missing hide_img template falls back to false, and so does a value CouchTyper can't
        // convert.
        val isImageHidden = CouchTyper.toBoolean(navDoc()?.mustacheTemplates?.get("hide_img") ?: false) ?: false
        if (isImageHidden) {
            holder.imageView?.visibility = View.GONE
        }
    }

}
