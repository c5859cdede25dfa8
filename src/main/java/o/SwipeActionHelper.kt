package o

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe handling for list rows whose swipe runs an action and leaves the row in place: after the
 * action, [resetItem] takes the swiped row back to its resting position.
 */
class SwipeActionHelper(private val callback: Callback) : ItemTouchHelper(callback) {

    private var recyclerView: RecyclerView? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        super.attachToRecyclerView(recyclerView)
    }

    /** Puts the swiped [holder] back: the helper forgets the swipe and the row is drawn at rest. */
    fun resetItem(holder: RecyclerView.ViewHolder) {
        val list = recyclerView ?: return
        callback.clearView(list, holder)
        super.attachToRecyclerView(null)
        super.attachToRecyclerView(list)
    }
}
