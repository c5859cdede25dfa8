/*
 * Shows a chat's participants as a list of (id, name) pairs, one row each with an avatar and a
 * name. Binding builds each avatar address by reflection from the event's node url and event id.
 * It then hands the load to ImageLoader with a PaxImageLoadListener, which falls back to the
 * name's initials. Tapping a row either opens the participant's document, when the id matches the
 * event's pid, or shows a contact overlay built from the chat state. The chat state is read at
 * bind and click time, so each row uses its current values.
 */
package o

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import common.show
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowVideoCallPaxBinding
import kotlinx.coroutines.launch

class PaxAdapter private constructor(
    private val chat: ChatContext,
    info: SessionInfo,
) : ListAdapter<Pair<String, String>, PaxAdapter.PaxViewHolder>(PaxDiff()) {

    /**
     * The public constructor takes the session info from SessionStore when the adapter is created.
     */
    constructor(chat: ChatContext) : this(chat, SessionStore.sessionInfo)

    companion object {

        // Picks the tap action by comparing the row's id with the event's pid. The document opens
        // in the chat scope and the overlay in the view model scope, so both are launched rather
        // than run during the click.
        private fun onItemClick(
            paxAdapter: PaxAdapter,
            pax: Pair<String, String>,
            view: View,
        ) {
            val chat = paxAdapter.chat
            val paxId = pax.first
            val fname = pax.second
            if (chat.state.event.pid == paxId) {
                chat.scope.launch {
                    Pax.openPaxDocument(paxId)
                }
            } else {
                chat.viewModelScope.launch {
                    ContactActionOverlayUtils.showContactActionOverlay(
                        window = chat.state.window,
                        pid = paxId,
                        view = view,
                        itemTextContainer = null,
                        isTransferChat = chat.state.isTransferChat,
                        visibilityController = chat.state.visibilityController,
                        contactInfo = ContactInfo.getForPax(
                            accountId = chat.state.analytics.accountId,
                            eid = chat.state.event.eid,
                            paxId = paxId,
                            name = fname,
                        ),
                    )
                }
            }
        }
    }

    init {
        // Stable ids let RecyclerView keep views across list updates, so getItemId must give the
        // same value for the same participant.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The id is the hash of the participant id widened to Long, so the name plays no part in
        // it.
        return getItem(position).first.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaxViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_video_call_pax, parent, false)
        return PaxViewHolder(v)
    }

    override fun onBindViewHolder(holder: PaxViewHolder, position: Int) {
        val pax = getItem(position)

        // The listener is set again on every bind, so it captures the pair now at this position,
        // not one left over from a recycled row.
        holder.binding.root.setOnClickListener {
            onItemClick(this, pax, it)
        }

        // Shows the initials view, which a failed avatar load fills with the name.
        holder.binding.paxNameImg.show()

        // Build access url from the avatar url
        var accessUrl: String
        val paxId = pax.first
        val nodeUrl = chat.state.event.nodeUrl
        val eid = chat.state.event.eid
        // For a participant id "p1" the avatar path is "p1-photo".
        val avatarUrl = "$paxId-photo"
        // The url builder is looked up reflectively; its underlying failure is rethrown
        accessUrl = try {
            (ClassResolver.resolve(
                Color.blue(0).toChar(),
                32 - Color.red(0),
                -1 - TextUtils.indexOf("", '0')
            ) as Class<*>)
                .getMethod(
                    "IconCompatParcelizer",
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java
                )
                .invoke(null, nodeUrl, eid, avatarUrl, "photo") as String
        } catch (e: Throwable) {
            // Reflective invocation wraps the target's exception, so its cause is thrown instead.
            // Without a cause the caught throwable itself propagates, and the row is left unbound.
            throw e.cause ?: e
        }
        // Load failures go to the listener, which fills the initials view with the formatted name.
        ImageLoader.load(
            accessUrl,
            holder.binding.paxImg,
            listener = PaxImageLoadListener(holder, pax)
        )
        holder.binding.paxName.text = pax.second
    }

    class PaxDiff : DiffUtil.ItemCallback<Pair<String, String>>() {
        /**
         * Contents match only when both the id and the name are equal.
         */
        override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>): Boolean {
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }

        /**
         * Identity also needs both fields, so a renamed participant is treated as one row removed
         * and another added, not as an updated row.
         */
        override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>): Boolean {
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }
    }

    inner class PaxViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The binding is created once per holder and reused on every bind.
         */
        val binding = RowVideoCallPaxBinding.bind(v)
    }
}
