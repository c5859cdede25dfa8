package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.prirero.android.databinding.FragmentConversationDetailsNavBinding
import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/** The conversation details as o.ParticipantCollector names them. */
typealias ConversationController = ConversationNavView

/**
 * The details of a conversation: its name (editable when the doc has a "rename_chat_room" action) and
 * its members, read from the doc's "participant_list" source, the current user first as "you".
 */
class ConversationNavView(fragment: ConversationDetailsNavFragment, doc: MessageNavDoc, container: ViewGroup) :
    NavView<MessageNavDoc, ConversationDetailsNavFragment>(fragment, doc, container) {

    /** Told when the name field differs from the saved name (the screen then offers to save it). */
    fun interface VisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    /** The views at the top of the details. */
    class Header(binding: FragmentConversationDetailsNavBinding) {
        val titleInput: PrireRoEditText = binding.rename
    }

    private val binding = FragmentConversationDetailsNavBinding.inflate(LayoutInflater.from(container.context), container, true)

    val header = Header(binding)

    var visibilityListener: VisibilityListener? = null

    /** The members by pid, as the last details listed them (o.ParticipantCollector rebuilds it). */
    val participants = LinkedHashMap<String, MessageNavDoc.Participant>()

    init {
        binding.rename.setHint(translate("conversation_nav.details.name"))
        binding.rename.setText(doc.chatName)
        binding.rename.visibility = if (doc.actions.renameChatRoom != null) View.VISIBLE else View.GONE
        binding.rename.setTextStateListener(object : PrireRoEditText.TextStateListener {
            override fun onModified() {
                visibilityListener?.onVisibilityChanged(true)
            }

            override fun onUnchanged() {
                visibilityListener?.onVisibilityChanged(false)
            }
        })
        binding.membersLabel.text = translate("conversation_nav.details.members")
        binding.addParticipant.visibility = View.GONE
        binding.div2.visibility = View.GONE
        binding.leave.visibility = View.GONE
        onParticipantsChanged()
        showMembers(emptyList())
    }

    /** Runs [action] with [key] = [value] added to its params. */
    fun updateAction(action: AppScriptInfo?, key: String, value: Any?) {
        action ?: return
        val params = HashMap<String, Any?>(action.params ?: emptyMap())
        params[key] = value
        @Suppress("UNCHECKED_CAST")
        action.params = params as Map<String, Any>
        AppServices.appScriptsExecutor().executeAppScript(action)
    }

    /** Loads the members again. */
    fun reload() {
        val loader = doc.participantList?.sourceLoader ?: return
        requireFragment().viewLifecycleOwner.lifecycleScope.launch {
            loader.load<MessageNavDoc.ConversationDetails>()
                .catch { ErrorReporter.report(it) }
                .firstOrNull()
                ?.let { ParticipantCollector(this@ConversationNavView).emit(it) }
        }
    }

    /** The members count follows the lookup. */
    fun onParticipantsChanged() {
        binding.membersCount.text = participants.size.toString()
    }

    /** Lists the members of the lookup again. */
    fun refreshParticipants() {
        showMembers(participants.values.toList())
    }

    private fun showMembers(participants: List<MessageNavDoc.Participant>) {
        val me = AppServices.currentEvent()?.pid
        val rows = participants.sortedBy { if (it.id == me) 0 else 1 }
        binding.participantsContainer.removeAllViews()
        val density = binding.root.resources.displayMetrics.density
        for (participant in rows) {
            val row = TextView(binding.root.context)
            row.text = if (participant.id == me) translate("conversation_nav.details.you") else participant.name
            row.setPadding(0, (8 * density).toInt(), 0, (8 * density).toInt())
            binding.participantsContainer.addView(row)
        }
    }
}
