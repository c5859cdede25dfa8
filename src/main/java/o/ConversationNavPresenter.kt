/*
 * Presents a conversation screen for a MessageNavDoc, with a message list and a reply input.
 * Construction builds the holder first and then sets "version" on the document's data source
 * params. After that, setupReplyField sets up the input and themes the screen. The holder is
 * shared state that every other method reaches through. currentText empties the input after
 * reading it, and send failures are both reported and shown to the user.
 */
package o



import o.Translations as TranslationHelper
import o.EditTextWithButton as ReplyInputLayout
import com.prirero.android.helpers.ContrastModeHelper as ContrastModeHelperProvider
import android.view.View
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.givdemo15.R

class ConversationNavPresenter(fragment: ConversationNavFragment, doc: MessageNavDoc, view: View) : NavView<MessageNavDoc, ConversationNavFragment>(fragment, doc, view) {

	private val contrastModeHelper: ContrastModeHelper = ContrastModeHelperProvider.get()
	private val holder: ConversationHolder

	/**
	 * Setting the adapter also attaches it to the list, so the field and the RecyclerView always
	 * hold the same adapter.
	 */
	var adapter: ConversationAdapter? = null
		set(adapter) {
			field = adapter
			holder.recyclerView.adapter = adapter
		}

	inner class ConversationHolder(view: View) : NavView.ViewHolder(view) {
		val recyclerView: RecyclerView
		val replyInput: ReplyInputLayout

		init {
			view.findViewById<View>(R.id.image)

			recyclerView = view.findViewById(R.id.list) as RecyclerView
			replyInput = view.findViewById(R.id.action_edit_text) as ReplyInputLayout
			val layoutManager = LinearLayoutManager(view.getContext())
			// The list fills from the bottom, so the last items sit next to the reply input.
			layoutManager.setStackFromEnd(true)
			recyclerView.setLayoutManager(layoutManager)
		}
	}

	fun setupReplyField() {
		holder.replyInput.setHint(TranslationHelper.translate("wv.mail.write_a_reply"))
		holder.replyInput.setHelperAppearance(contrastModeHelper)
		holder.replyInput.editText.addTextChangedListener(object : TextWatcher {
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				// Sending is only possible while there is text to send
				holder.replyInput.setEnabled(s.length > 0)
			}

			override fun afterTextChanged(s: Editable) {}
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
		})
		applyTheme()
	}

	fun scrollTo(pos: Int) {
		// Only positive positions scroll, so scrollTo(0) or a negative value does nothing.
		if (pos > 0) {
			holder.recyclerView.smoothScrollToPosition(pos)
		}
	}

	fun setInputListener(listener: ReplyInputLayout.OnActionListener?) {
		holder.replyInput.setListener(listener)
	}

	/**
	 * The typed text is copied before the input is asked to reset to "", so the caller still gets
	 * what was entered.
	 */
	fun currentText(): String {
		val text = holder.replyInput.editText.text.toString()
		holder.replyInput.setText("")
		return text
	}

	fun onSendFailed(t: Throwable) {
		// The error is reported before the dialog is shown.
		ErrorReporter.report(t)
		DialogLauncher.instance.show(this.getFragmentManager(), 1282, "conversation_nav.send_message_failed", null, null)
	}

	override fun applyTheme() {
		super.applyTheme()
		themeToolbar()
		val nav = ThemeHelper.getInstance().navigationTheme().getNav(this.doc)

		// The reply input is themed from an empty node with the Background3 colour. The list takes
		// its "list" settings from this document's navigation theme.
		Themer.themeView(holder.replyInput, NullNode.instance, ContrastModeColor.Background3)
		Themer.themeField("list", holder.recyclerView, nav, ContrastModeColor.Background3)
	}

	override fun render() {
		super.render()
	}

	override fun viewHolder(): NavView.ViewHolder {
		return holder
	}

	init {
		// This runs after the field initializers, so contrastModeHelper already exists. The holder
		// must be assigned here before the adapter setter or any method reads it.
		holder = ConversationHolder(view)
		// The data source is queried with version 3 params
		doc.getDataSource().params.put("version", 3)
	}
}
