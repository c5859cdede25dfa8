/*
 * Picks which list item plays as a RecyclerView scrolls. When scrolling settles, the listener
 * calls updatePlayingItem. That method reads the visible position range and scans it for the first
 * view holder that is a PlayableItem reporting isPlayable. It then moves playback to that holder.
 * The current item is held only through a weak reference, so a collected holder reads back as
 * null. Nothing changes while the shared player from PlaybackRepository is locked.
 */
package app

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.ref.WeakReference

class AutoPlayController {
    /**
     * Reusable buffer for the staggered layout's per-span positions. It is sized once from
     * spanCount, which is always 1 where it is used.
     */
    private var spanPositions: IntArray? = null
    var currentItem: WeakReference<PlayableItem> = WeakReference(null)
    val scrollListener: RecyclerView.OnScrollListener

    init {
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                super.onScrollStateChanged(view, newState)
                // State 0 is idle, so the item is chosen once per finished scroll rather than
                // during dragging or settling.
                if (newState == 0) {
                    this@AutoPlayController.updatePlayingItem(view)
                }
            }
        }
    }


    // Starts the first playable visible item and stops the one that was playing before.
    fun updatePlayingItem(view: RecyclerView) {
        if (!PlaybackRepository.getInstance().player.isLocked) {
            val layoutManager: RecyclerView.LayoutManager? = view.layoutManager
            if (layoutManager != null) {
                // A value of -1 means no range. It stays -1 for other layout managers and for
                // multi-span staggered grids, so the range check below skips all work.
                var firstPosition = -1
                var lastPosition = -1
                if (layoutManager is LinearLayoutManager) {
                    firstPosition = layoutManager.findFirstVisibleItemPosition()
                    lastPosition = layoutManager.findLastVisibleItemPosition()
                } else if (layoutManager is StaggeredGridLayoutManager) {
                    val staggeredGridLayoutManager =
                        layoutManager as StaggeredGridLayoutManager
                    // Only single-span staggered layouts are handled
                    if (staggeredGridLayoutManager.spanCount == 1) {
                        if (spanPositions == null) {
                            spanPositions =
                                IntArray(staggeredGridLayoutManager.spanCount)
                        }
                        val firstVisibleColumns: IntArray = spanPositions ?: throw UninitializedPropertyAccessException("")
                        staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisibleColumns)
                        // With a single span, the array's first entry is the first visible
                        // position.
                        firstPosition =
                            if (firstVisibleColumns.firstOrNull() != null) firstVisibleColumns.firstOrNull() ?: 0 else -1
                        val readValue: IntArray = spanPositions ?: throw UninitializedPropertyAccessException("")

                        // The same buffer is refilled and returned, so it now holds last
                        // positions; the first position was already copied out above.
                        val firstVisibleColumnsValue : IntArray = staggeredGridLayoutManager.findLastVisibleItemPositions(
                            readValue)
                        lastPosition = if (firstVisibleColumnsValue.firstOrNull() != null) firstVisibleColumnsValue.firstOrNull()
                            ?: -1 else -1
                    }
                }
                // Example: if the range is 3 to 6, positions 3 and 4 are not playable and 5 is,
                // then 5 is chosen and 6 is never checked. If nothing qualifies, audioItemAdapter
                // stays null.
                if (firstPosition >= 0 && lastPosition >= 0 && lastPosition >= firstPosition) {
                    var audioItemAdapter: PlayableItem? = null

                    var i = firstPosition
                    while (true) {
                        if (i > lastPosition) {
                            break
                        }
                        val viewHolderForAdapterPosition: RecyclerView.ViewHolder? =
                            view.findViewHolderForAdapterPosition(i)
                        if (viewHolderForAdapterPosition is PlayableItem) {
                            val tmpAudioItemAdapter: PlayableItem =
                                viewHolderForAdapterPosition as PlayableItem
                            if (tmpAudioItemAdapter.isPlayable()) {
                                audioItemAdapter = tmpAudioItemAdapter
                                break
                            }
                        }
                        i++
                    }
                    // When the choice changes, the old item is stopped before the reference is
                    // replaced and the new item is started.
                    if (this.currentItem.get() != audioItemAdapter) {
                        val currentAudioItemAdapter: PlayableItem? = this.currentItem.get()
                        if (currentAudioItemAdapter != null) {
                            currentAudioItemAdapter.stop()
                        }
                        this.currentItem = WeakReference(audioItemAdapter)
                        val newCurrentAudioItemAdapter : PlayableItem? = this.currentItem.get()
                        // If no playable item is visible, clear the player's active item and
                        // refresh the player instead of starting anything.
                        if (newCurrentAudioItemAdapter == null) {
                            PlaybackRepository.getInstance()
                                .player
                                .activeItem = null
                            PlaybackRepository.getInstance()
                                .player
                                .refresh()
                        } else {
                            newCurrentAudioItemAdapter.start()
                        }
                    } else if (this.currentItem.get() == audioItemAdapter) {
                        var isStopped : Boolean = (if (audioItemAdapter != null) audioItemAdapter.isStopped() else false)
                        if (isStopped) {
                            val newCurrentAudioItemAdapter : PlayableItem? = this.currentItem.get()
                            if (newCurrentAudioItemAdapter != null) {
                                newCurrentAudioItemAdapter.start()
                            }
                        }
                    }
                }
            }
        }
    }
}
