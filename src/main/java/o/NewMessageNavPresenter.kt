/*
 * Runs a new-message screen with a recipient field that turns chosen suggestions into removable
 * chip views, and a message body editor. setupViews sets hints, accessibility text and listeners,
 * then adds the document's recipients and message text, and applies contrast colours when the
 * appearance is not default. addRecipient is the one shown path that adds a chip, and it keeps
 * selectedRecipients, the chip container and suggestionAdapter in step. suggestionAdapter must be
 * assigned before setupViews runs whenever the document has recipients. A failure to start a
 * conversation is logged and then shown as a dialog.
 */
package o


import o.AppServices as AppContainer
import o.EditTextWithButton as ActionEditText
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import com.prirero.givdemo15.R

open class NewMessageNavPresenter(fragment: NewMessageNavFragment, doc: MessageNavDoc, view: View) : NavView<MessageNavDoc, NewMessageNavFragment>(fragment, doc, view), ChildLayout.Listener {

    public override fun setupViews() {
        holder.autocomplete.setContentDescription(hostFragment.getString(2132017408))
        holder.autocomplete.setHint(translate("to"))
        holder.messageEdit.setHint(translate("message_body_placeholder"))
        holder.messageEdit.setEditTextContentDescription(hostFragment.getString(2132017407))
        holder.messageEdit.setButtonContentDescription(hostFragment.getString(2132017409))
        holder.autocomplete.setThreshold(1)
        holder.autocomplete.setOnItemClickListener(SuggestionItemListener(this))
        holder.autocomplete.setOnFocusChangeListener(SuggestionFocusListener(this))
        // Seeded recipients pass through addRecipient, so a recipient matching the active event's
        // pid and any duplicate id are dropped here too.
        for (member in doc.recipients.orEmpty()) {
            addRecipient(Recipient(member, doc.mustacheTemplates))
        }

        // A null message leaves the editor empty and keeps its hint visible.
        doc.message?.let { holder.messageEdit.setText(it) }

        // With the default appearance the layout's own colours stay untouched.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            Themer.themeView(null, holder.scrollView, NullNode.instance, ContrastModeColor.Background3)
            holder.autocomplete.setIconColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1, -1))
            holder.autocomplete.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1, -1))
            holder.messageEdit.setHelperAppearance(contrastModeHelper)
        }
    }

    final override fun onThemeUnsupported() {
        super.onThemeUnsupported()
        Logger.warn(TAG, "Trying to use theming, but expected no theming for : ${javaClass.simpleName}")
    }

    final override fun bind() {
        super.bind()
    }

    /**
     * Fetched once when the presenter is built, and shared by setupViews and each chip that
     * addRecipient creates.
     */
    private val contrastModeHelper: ContrastModeHelper = AppContainer.contrastModeHelper()

    inner class NewMessageViews(view: View) : NavView.ViewHolder(view) {
        val scrollView = rootView.findViewById<ScrollView>(R.id.newMessageSV)

        val autocomplete = rootView.findViewById<PrireRoEditText>(R.id.autocompleteContainer)
        val messageEdit = rootView.findViewById<ActionEditText>(R.id.action_edit_text)
    }

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, which includes
     * the addRecipient calls made from setupViews.
     */
    lateinit var suggestionAdapter: ArrayAdapter<Recipient>

    /**
     * Kept in insertion order, while the chips show newest first because each new chip goes in at
     * index 0.
     */
    val selectedRecipients = mutableListOf<Recipient>()

    /**
     * Builds a new set on every call, so each duplicate check costs one pass over the list.
     */
    fun recipientIds() = selectedRecipients.map { it.id }.toSet()

    /**
     * Does nothing for the active event's pid or for an id that is already selected. The chip is
     * inflated unattached and then inserted at the front, so adding A and then B leaves the
     * container showing B, A. The chip is tagged with its recipient and taken out of the
     * suggestions, and the typed text is cleared.
     */
    internal fun addRecipient(recipient: Recipient) {
        if (recipient.id == AppContainer.activeEvent.pid) return
        if (recipient.id in recipientIds()) return
        val recipientView = LayoutInflater.from(hostFragment.context).inflate(2131624406, holder.autocomplete, false) as ViewGroup
        val textView = recipientView.findViewById<TextView>(R.id.text)
        textView.text = recipient.token
        Themer.themeText(null, textView, NullNode.instance, ContrastModeColor.Foreground1)
        recipientView.findViewById<ImageView>(R.id.icon).imageTintList = ColorStateList.valueOf(contrastModeHelper.colorFor(ContrastModeColor.Foreground2, -1))
        recipientView.findViewById<View>(R.id.icon)
                .setOnClickListener(ChipRemoveListener(this, recipientView))

        selectedRecipients.add(recipient)
        recipientView.tag = recipient
        holder.autocomplete.container.addView(recipientView, 0)
        suggestionAdapter.remove(recipient)
        holder.autocomplete.setText("")
    }

    /** A message at the bottom of the screen for [duration] (a Snackbar length). */
    fun showSnackbar(text: String, duration: Int) {
        Snackbar.make(rootView, text, duration).show()
    }

    /**
     * The cause is logged first, then a dialog shows a fixed message key.
     */
    fun onStartConversationFailed(cause: Throwable) {
        ErrorReporter.logError(cause, null)
        DialogLauncher.instance.showDialog(getFragmentManager(), 1281, "conversation_nav.start_conversation_failed", null, null)
    }

    /**
     * Built from the view passed to the constructor, after the property initializers above it.
     */
    val holder = NewMessageViews(view)

    companion object {
        private var TAG = "NewMessageFragmentView"
    }
}
