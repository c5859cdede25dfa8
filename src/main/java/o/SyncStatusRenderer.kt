package o

import android.view.ViewGroup
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.lang.ref.WeakReference

/**
 * A row renderer that shows the current sync status in its title and image.
 */
class SyncStatusRenderer : BaseRowRenderer<BaseRowRenderer.Holder, BaseRowInfo>() {

    override fun bindContent(holder: BaseRowRenderer.Holder, info: BaseRowInfo) {
        super.bindContent(holder, info)

        // A weak reference stops the forever-observer from keeping the row alive. The observer
        // removes itself once the view is gone.
        val viewRef = WeakReference(holder.itemView as ViewGroup)
        val data = SyncStatus.syncing
        data.observeForever(SyncStatusObserver(viewRef, data, this, info))
    }
}
