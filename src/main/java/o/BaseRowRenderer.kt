package o

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * A row inflater whose rows bind through non-null hooks: bindContent, applyStyle and bindImage
 * run the inflater's bind, bindStyle and setImage for one holder and row.
 */
abstract class BaseRowRenderer<H : BaseRowRenderer.Holder, I : BaseRowInfo> : BaseRowInflater<BaseRowRenderer.Holder, I>() {

    open class Holder(rowView: View) : BaseRowInflater.Holder(rowView) {
        var titleView: TextView?
            get() = title
            set(value) { title = value }

        var subtitleView: TextView?
            get() = subtitle
            set(value) { subtitle = value }

        var imageView: ImageView?
            get() = image
            set(value) { image = value }
    }

    override fun createHolder(rowView: View): Holder = Holder(rowView)

    @Suppress("UNCHECKED_CAST")
    final override fun bind(holder: Holder?, data: I?) = bindContent(holder as H, data!!)

    open fun bindContent(holder: H, info: I) = super.bind(holder, info)

    @Suppress("UNCHECKED_CAST")
    final override fun bindStyle(holder: Holder?, data: I?) = applyStyle(holder as H, data!!)

    open fun applyStyle(holder: H, info: I) = super.bindStyle(holder, info)

    final override fun setImage(previewUrl: String?, imageView: ImageView?, data: I?, imageUrl: String?) =
        bindImage(previewUrl, imageView, data!!, imageUrl)

    open fun bindImage(imageUrl: String?, imageView: ImageView?, rowInfo: I, rotateFlag: String?) =
        super.setImage(imageUrl, imageView, rowInfo, rotateFlag)

    protected fun theme(): JsonNode = rowTheme()
}
