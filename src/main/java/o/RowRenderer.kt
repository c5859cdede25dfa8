package o

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * A row inflater whose subclasses hook in as newHolder, bindData, applyTheme, loadImage and
 * getRowTheme: they run the inflater's createHolder, bind, bindStyle, setImage and rowTheme.
 */
open class RowRenderer<H : RowRenderer.RowHolder, I : BaseRowInfo> : BaseRowInflater<RowRenderer.RowHolder, I>() {

    /** The views a subclass picks in newHolder; the inflater binds the same views. */
    open class RowHolder(rowView: View) : BaseRowInflater.Holder(rowView) {
        @JvmField var titleView: TextView? = title
        @JvmField var subtitleView: TextView? = subtitle
        @JvmField var imageView: ImageView? = image
        @JvmField var badgeView: TextView? = badge
    }

    final override fun createHolder(rowView: View): RowHolder = newHolder(rowView).apply {
        title = titleView
        subtitle = subtitleView
        image = imageView
        badge = badgeView
    }

    open fun newHolder(view: View): RowHolder = RowHolder(view)

    @Suppress("UNCHECKED_CAST")
    final override fun bind(holder: RowHolder?, data: I?) = bindData(holder as H, data!!)

    open fun bindData(holder: H, info: I) = super.bind(holder, info)

    @Suppress("UNCHECKED_CAST")
    final override fun bindStyle(holder: RowHolder?, data: I?) = applyTheme(holder as H, data!!)

    open fun applyTheme(holder: H, info: I) = super.bindStyle(holder, info)

    final override fun setImage(previewUrl: String?, imageView: ImageView?, data: I?, imageUrl: String?) =
        loadImage(previewUrl, imageView, data!!, imageUrl)

    open fun loadImage(imageUrl: String?, imageView: ImageView?, rowInfo: I, altText: String?) =
        super.setImage(imageUrl, imageView, rowInfo, altText)

    final override fun rowTheme(): JsonNode = getRowTheme()

    protected open fun getRowTheme(): JsonNode = super.rowTheme()

    protected fun getRowStyle(): JsonNode = nodeOrMissing()

    fun getNavDoc(): RenderableNavDoc? = navDoc()
}
