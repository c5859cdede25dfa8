/*
 * Reacts to each change of the shared syncing flag by re-rendering one row's title, image and
 * rotate flag. The syncing_* templates from the nav doc apply while syncing and the synced_*
 * templates otherwise. The observer holds the row view only weakly. The first time it fires after
 * that view is collected, it detaches itself from the LiveData.
 */
package o

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer as LiveDataObserver
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.givdemo15.R
import java.lang.ref.WeakReference

class SyncStatusObserver internal constructor(
    private val viewRef: WeakReference<ViewGroup>,
    private val syncing: LiveData<Boolean>,
    private val renderer: SyncStatusRenderer,
    private val info: BaseRowInfo
) : LiveDataObserver<Any> {

    override fun onChanged(value: Any) {
        // The LiveData must emit only Boolean values; anything else throws here.
        val isSyncing = value as Boolean
        viewRef.get()?.also { container ->
            val renderValues = info.renderValues
            // This throws if the renderer has no nav doc at this point.
            val mustacheTemplates = renderer.navDoc()!!.mustacheTemplates
            val title: String = if (isSyncing) {
                TemplateRenderer.render(mustacheTemplates["syncing_title"] as String?, renderValues)
            } else {
                TemplateRenderer.render(mustacheTemplates["synced_title"] as String?, renderValues)
            }
            val imgSrc: String = if (isSyncing) {
                TemplateRenderer.render(mustacheTemplates["syncing_img"] as String?, renderValues)
            } else {
                TemplateRenderer.render(mustacheTemplates["synced_img"] as String?, renderValues)
            }
            val rotateFlag: String = if (isSyncing) {
                TemplateRenderer.render(mustacheTemplates["syncing_img_rotating"] as String?, renderValues)
            } else {
                TemplateRenderer.render(mustacheTemplates["synced_img_rotating"] as String?, renderValues)
            }
            val titleView = container.findViewById<TextView>(R.id.title)
            if (titleView != null) {
                titleView.text = title
                // An empty rendered title hides the title view.
                ViewVisibility.showIf(titleView, title.isNotEmpty())
            }
            val imageView = container.findViewById<ImageView>(R.id.image)
            if (imageView != null) {
                // The callback starts or stops the spin once the image has loaded, based on the
                // rendered rotate flag.
                ImageLoader.load(imgSrc, imageView, listener = RotatingImageCallback(rotateFlag, imageView))
            }
        } ?: run {
            // Without this, the observeForever registration would keep this observer and its
            // renderer reachable indefinitely.
            syncing.removeObserver(this)
        }
    }

}
