package common

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.navigation.findNavController
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.FeedHelper
import com.prirero.givdemo15.R

/** A feed post's media tap: a video opens in the player, an image by its URL in the custom tab. */
class MediaClickListener(
    private val isVideo: Boolean,
    private val caption: String?,
    private val url: String?
) : View.OnClickListener {

    override fun onClick(v: View) {
        val url = url ?: return
        if (isVideo) {
            val activity = findActivity(v.context) ?: return
            FeedHelper.openPlayer(activity, url)
        } else {
            v.findNavController().navigate(R.id.to_custom_tab, CustomTabArgs.create(url), null, null)
        }
    }

    private fun findActivity(context: Context?): PrireRoActivity? = when (context) {
        is PrireRoActivity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
