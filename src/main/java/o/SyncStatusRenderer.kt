/*
 * Binds sync-status rows by attaching one SyncStatusObserver per row view to the global syncing
 * LiveData.
 */
package o

import android.view.ViewGroup
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * A row renderer that shows the current sync status in its title and image.
 */
class SyncStatusRenderer : BaseRowRenderer<BaseRowRenderer.Holder, BaseRowInfo>() {

    /**
     * The weak keys let collected views drop out of the map; each observer refers to its view only
     * weakly, so the entries don't keep views alive.
     */
    private val observers = WeakHashMap<ViewGroup, SyncStatusObserver>()

    override fun bindContent(holder: BaseRowRenderer.Holder, info: BaseRowInfo) {
        super.bindContent(holder, info)

        val view = holder.itemView as ViewGroup
        val viewRef = WeakReference(view)
        val data = SyncStatus.syncing
        // Removes the observer from an earlier bind of this same view, so that only one observer
        // updates it.
        observers[view]?.let { data.removeObserver(it) }
        val observer = SyncStatusObserver(viewRef, data, this, info)
        observers[view] = observer
        data.observeForever(observer)
    }
}
