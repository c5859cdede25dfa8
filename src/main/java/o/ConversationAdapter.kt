/*
 * Shows conversation participants as tiles in a two-column GridLayoutManager grid. Each tile is
 * half the list's width, and its video area is half the list's inner height. Binding happens in
 * two phases: onBindViewHolder only stores the item, and a holder fills its views only while
 * isBinding is true. bindVisibleItems sets isBinding whenever scrolling stops and some item is
 * completely visible. A bound holder shows its participant's video, name and mic state, and
 * registers for later updates. It unregisters and clears its video when detached or recycled,
 * while the span lookup lets the first tile, and a lone trailing tile, fill a whole row.
 */
package o


import o.Logger as DebugLog
import o.AppServices as ServiceLocator
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowVideoCallSingleBinding
import com.prirero.givdemo15.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Presents each [ConversationItem] as a row in the Conversation recycler view.
 */
class ConversationAdapter private constructor(
    private val source: VideoCallSource,
    private val listener: ParticipantStateNotifier
) : ListAdapter<ConversationItem, ConversationAdapter.ConversationViewHolder>(ConversationDiff()) {

    /**
     * Resolved once when the adapter is built, and shown as the name of the non-remote
     * participant.
     */
    private val youLabel: String = ServiceLocator.translations().translate("conversation_nav.details.you")

    /**
     * Takes the notifier from ServiceLocator; holders are removed from this notifier on detach, on
     * recycle and before each rebind.
     */
    constructor(source: VideoCallSource) : this(source, ServiceLocator.participantStateNotifier())

    init {
        // Stable ids come from getItemId, so each item's id must map to the same Long on every
        // call.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        // The item is stored even when bind() returns early, so a later bindVisibleItems pass can
        // bind the holder from it.
        holder.item = getItem(position)
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.row_video_call_single, parent, false)
        // Half the parent's width gives two tiles per row; before the parent is measured its width
        // is 0, and so is the tile's.
        view.layoutParams.width = parent.width / 2

        // The video container's height is half of the parent's inner height, less 1dp (two rows of tiles)
        return ConversationViewHolder(view).also {
            val layoutParams = it.binding.videoContainer.layoutParams
            val videoContainerParams = layoutParams as? ConstraintLayout.LayoutParams
            videoContainerParams?.apply {
                val parentHeightWithoutPadding = parent.height - parent.paddingBottom - parent.paddingTop
                // 1dp in pixels, taken from the system display density rather than the parent's
                // context.
                val horizontalMarginFix = (1f * Resources.getSystem().displayMetrics.density).toInt()
                // With an inner height of 800px and a density of 2, the height is 400 - 2 = 398.
                height = parentHeightWithoutPadding / 2 - horizontalMarginFix
            }
        }
    }

    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView;
     * bindVisibleItems does nothing while it is null.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Gate checked by every holder's bind(). It starts false, so nothing is bound until
     * bindVisibleItems finds a completely visible item, and it is reset to false on detach.
     */
    val isBinding: AtomicBoolean = AtomicBoolean(false)

    /**
     * Rebinds the visible tiles each time scrolling settles; the dragging and settling states are
     * ignored.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            DebugLog.log("state: $newState")
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    bindVisibleItems(this@ConversationAdapter)
                }
            }
        }
    }

    /**
     * Clears the video view and the notifier registration, so an off-screen holder stops receiving
     * participant updates.
     */
    override fun onViewDetachedFromWindow(holder: ConversationViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.apply {
            binding.videoContainer.removeAllViews()
            listener.removeListener(this)
        }
    }

    /**
     * Same cleanup as on detach, since a recycled holder can be reused for another participant.
     */
    override fun onViewRecycled(holder: ConversationViewHolder) {
        super.onViewRecycled(holder)
        holder.apply {
            binding.videoContainer.removeAllViews()
            listener.removeListener(this)
        }
    }

    /**
     * Uses the id's hashCode widened to Long, so equal ids always give equal stable ids.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id.hashCode().toLong()
    }

    /**
     * Installs the span lookup only if a GridLayoutManager is already set on the list.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        (recyclerView.layoutManager as? GridLayoutManager)?.setSpanSizeLookup(spanLookup)
        this.recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.setSpanSizeLookup(null)
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = null
        // Stops any holder from binding until bindVisibleItems runs again on a reattached list.
        isBinding.set(false)
    }

    private val spanLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // The first item always takes both spans
            if (position == 0) return 2

            // The rest are checked relative to the first item
            return if (shouldSpanTwo(position - 1)) 2 else 1
        }
    }

    /**
     * True when the tile after position is the last item and position is a multiple of 4. With 6
     * items, position 5 calls this with 4: 4 % 4 == 0 and 6 - 5 == 1, so the last tile fills its
     * row. With 3 items, position 2 calls it with 1, which is false, so tiles 1 and 2 share a row.
     */
    private fun shouldSpanTwo(position: Int): Boolean =
        itemCount != 0 && (position % 4) == 0 && (itemCount - (position + 1)) == 1

    /**
     * Also serves as a notifier listener, receiving mic, active and short-name updates for its
     * participant.
     */
    inner class ConversationViewHolder constructor(view: View) : RecyclerView.ViewHolder(view),
        ParticipantStateNotifier.Listener {

        val binding: RowVideoCallSingleBinding = RowVideoCallSingleBinding.bind(view)

        var item: ConversationItem? = null

        fun bind() {
            // Returns before touching any view, the click listener included, while binding is off.
            if (!isBinding.get()) return
            itemView.setOnClickListener { source.clickHandler.handleClick() }

            val item = item ?: return

            // Drops any earlier registration, so rebinding never leaves the holder registered
            // twice.
            listener.removeListener(this)

            binding.name.text = if (item.isRemote) item.displayName else youLabel

            ConversationItem.attachVideo(item, binding.videoContainer)

            // Registers on the item's own notifier, keyed by participant id, to receive updates
            // after this bind.
            item.stateNotifier.addListener(this, item.participantId)
            bindMicAndShortName(item)
        }

        private fun bindMicAndShortName(item: ConversationItem) {

            // A muted mic also hides the active indicator; passing 0 as the drawable clears the
            // start icon.
            val icon = if (item.isMicEnabled()) {
                0
            } else {
                setActiveAlpha(0f)
                R.drawable.ic_mic_off_mini
            }

            binding.name.apply { setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0) }

            // Initials are displayed only while the participant's video is off.
            val videoEnabled = item.isVideoEnabled()
            val shortName = binding.shortName
            shortName.setDisplayed(!videoEnabled)
            shortName.text = item.shortName
        }

        override fun setActiveAlpha(f: Float) {
            // Any value other than exactly 0 displays the active indicator.
            binding.active.setDisplayed(!(f == 0f))
        }

        override fun setShortNameVisible(z: Boolean) {
            binding.shortName.setDisplayed(!z)
        }

        /**
         * Same mic handling as bindMicAndShortName, applied to updates pushed by the notifier.
         */
        override fun setMicIcon(z: Boolean) {

            val icon = if (z) {
                0
            } else {
                setActiveAlpha(0f)
                R.drawable.ic_mic_off_mini
            }

            binding.name.apply { setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0) }
        }
    }

    class ConversationDiff : DiffUtil.ItemCallback<ConversationItem>() {
        /**
         * Items count as the same only when equal, so an item that stops being equal is handled as
         * a removal plus an insertion, not as a change.
         */
        override fun areItemsTheSame(oldItem: ConversationItem, newItem: ConversationItem): Boolean {
            return oldItem == newItem
        }

        /**
         * Equal items are redrawn only when their contentState() values differ.
         */
        override fun areContentsTheSame(oldItem: ConversationItem, newItem: ConversationItem): Boolean {
            return oldItem.contentState() == newItem.contentState()
        }
    }

    companion object {
        /**
         * Binds the items from the first completely visible position to the last visible one.
         */
        fun bindVisibleItems(adapter: ConversationAdapter) {
            // Does nothing before the adapter is attached, or when the list has no
            // GridLayoutManager.
            val rv = adapter.recyclerView ?: return
            val layoutManager = rv.layoutManager as? GridLayoutManager ?: return

            // This is -1 when no item is fully shown. Tiles only partly visible at the top are
            // never bound, since the range starts here.
            val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

            DebugLog.log(
                "first: $firstCompletelyVisibleItemPosition, last: $lastVisibleItemPosition"
            )

            // Binding is enabled only while some item, the first one included, is completely visible
            adapter.isBinding.set(firstCompletelyVisibleItemPosition >= 0)
            if (!adapter.isBinding.get()) return
            DebugLog.log("binding")
            (firstCompletelyVisibleItemPosition..lastVisibleItemPosition).forEach {
                try {
                    // Positions without a laid-out holder yield null and are skipped.
                    val viewHolder = rv.findViewHolderForAdapterPosition(it) as? ConversationViewHolder
                    viewHolder?.bind()
                } catch (e: Exception) {
                    // A failing item does not stop the others from binding
                }
            }
        }
    }
}
