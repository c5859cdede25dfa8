/*
 * Binds a row's image. It clears the image when there is neither a URL nor a rotate flag, or when
 * the view is tagged no_placeholder. Otherwise it makes the view visible and loads the URL,
 * passing the flag as the thumbnail.
 */
package o

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.givdemo15.R

class ContentImageRenderer : BaseRowRenderer<BaseRowRenderer.Holder, BaseRowInfo>() {
    override fun bindImage(imageUrl: String?, imageView: ImageView?, rowInfo: BaseRowInfo, rotateFlag: String?) {
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(rotateFlag)) {
            imageView?.setImageBitmap(null)
            return
        }

        if (imageView != null) {
            imageView.visibility = View.VISIBLE

            if (imageView.getTag(R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null)
                return
            }

            // A null rotateFlag is passed as an empty string.
            ImageLoader.loadImage(imageUrl, imageView, thumbnail = rotateFlag.orEmpty())
        }
    }
}
