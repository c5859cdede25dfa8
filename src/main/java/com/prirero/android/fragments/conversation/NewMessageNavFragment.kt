/*
 * Runs the screen for writing a new message: the user searches for recipients, picks them and
 * sends one text to them all. Typing in the recipient box is debounced into performSearchOnServer,
 * which runs a participants search script and fills the shared recipientAdapter with people not
 * yet picked. Sending goes through ChatViewModel, whose pending, sent and error events arrive
 * through subscribe. After a send, the screen either runs the document's onMessageSent script or
 * leaves the back stack. The presenter navView must exist before the view model's events are
 * observed, since every handler reads it.
 */
package com.prirero.android.fragments.conversation

import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import o.MainApplication as App
import o.ErrorReporter as ErrorLogger
import o.AppServices as Injection
import o.NewMessageNavPresenter
import o.ChatViewModel
import o.KeyboardUtils
import o.EditTextWithButton
import common.TextWatcherHelper
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull

open class NewMessageNavFragment : NavFragment<MessageNavDoc, NewMessageNavPresenter>() {

    /**
     * Shared by every instance; mApp is resolved once, when the companion is first loaded.
     */
    companion object {
        protected const val SEARCH_DELAY_MILLIS = 1000L
        var PREVIOUS_OF_1ST_MESSAGE = "root"
        val mApp: App = App.getInstance()
    }

    /**
     * The running search job, cancelled before each new search so only the latest token's results
     * reach the adapter.
     */
    private var currentTask: Job? = null
    /**
     * Token whose results fill the adapter; cleared to null when a new search starts.
     */
    var lastServerSearch: String? = null
    private lateinit var paxTextWatcher: TextWatcher
    var recipientAdapter: ArrayAdapter<Recipient>? = null

    /**
     * Created lazily through the factory with navDoc, so it is built on first use from subscribe
     * or the send action.
     */
    private val viewModel: ChatViewModel by viewModels { ChatViewModel.Factory(navDoc) }

    private val contrastModeHelper = Injection.provideContrastModeHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_message_nav)
        navView = NewMessageNavPresenter(this, navDoc, view)

        // Picks the dark or light row layout from the contrast appearance; the same adapter is
        // handed to the presenter and the autocomplete view.
        recipientAdapter = ArrayAdapter(requireActivity(), if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) R.layout.list_item_dark else R.layout.list_item_light, R.id.text)
        navView.suggestionAdapter = recipientAdapter!!
        navView.holder.autocomplete.setAdapter(recipientAdapter)
        navView.setupViews()
        paxTextWatcher = TextWatcherHelper.debounce(navView.holder.autocomplete.editText, SEARCH_DELAY_MILLIS) {
            // Empty text never starts a search.
            if (!TextUtils.isEmpty(it)) performSearchOnServer(it)
        }

        navView.holder.messageEdit.setListener(object : EditTextWithButton.OnActionListener {
            override fun onAction() {
                // Sending is refused with a toast when no recipient is picked or the message text
                // is empty.
                if (navView.selectedRecipients.isEmpty()) {
                    val text = navView.translate("please_add_recipients")
                    Toast.makeText(App.context.applicationContext, text, Toast.LENGTH_LONG).show()
                    return
                }
                if (TextUtils.isEmpty(getNavView()!!.holder.messageEdit.editText.text.toString())) {
                    val text = navView.translate("no_message_text")
                    Toast.makeText(App.context.applicationContext, text, Toast.LENGTH_LONG).show()
                    return
                }
                viewModel.sendMessage(navView.holder.messageEdit.editText.text.toString(), getAllParticipants())
            }
        })
        subscribe()
        return navView.getContentView()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are removed with the view and added again
     * the next time the view is created.
     */
    private fun subscribe() {
        viewModel.errorEvent.observe(viewLifecycleOwner) { throwable -> navView.onStartConversationFailed(throwable) }
        viewModel.pendingMessageEvent.observe(viewLifecycleOwner) { onMessageDispatching() }
        viewModel.sentMessageEvent.observe(viewLifecycleOwner) { onMessageDispatched() }
    }

    override fun onResume() {
        super.onResume()

        // Focus the recipient search while recipients are still being picked, otherwise the message input
        when {
            // Case one: nothing picked, suggestions present and no message typed. Case two: the
            // recipient box holds text. Otherwise the message input gets focus.
            navView.selectedRecipients.isEmpty() &&
                    !navView.holder.autocomplete.editText.adapter.isEmpty &&
                    navView.holder.messageEdit.editText.text.toString().isEmpty() -> KeyboardUtils.refresh(navView.requireFragment().activity, navView.holder.autocomplete)
            navView.holder.autocomplete.editText.text.toString().isNotEmpty() -> KeyboardUtils.refresh(navView.requireFragment().activity, navView.holder.autocomplete)
            else -> KeyboardUtils.refresh(navView.requireFragment().activity, navView.holder.messageEdit)
        }
    }

    fun getPreviousMessageId() = PREVIOUS_OF_1ST_MESSAGE

    // The current user first (as sender), then every selected recipient
    fun getAllParticipants(): Map<String, String?> {
        val map = LinkedHashMap<String, String?>()
        val current = Injection.provideEventHolder().event.pid
        val user = Injection.provideEventHolder().event.user.let {
            ObjectMapperFactory.getObjectMapper().convertValue(it, Map::class.java) as Map<String, Any>
        }

        val recipient = Recipient(user, (navView.doc as MessageNavDoc).mustacheTemplates)
        // Falls back to the plain name when senderName is empty.
        val value = if (!TextUtils.isEmpty(recipient.senderName)) recipient.senderName else recipient.name
        map[current!!] = value
        navView.selectedRecipients.forEach { map[it.id] = it.name }
        return map
    }

    fun onMessageDispatching() {
        KeyboardUtils.hideKeyboard(activity)
        val text = navView.translate("sending_message")
        // Recipient input is locked while sending and unlocked in onMessageDispatched.
        navView.holder.autocomplete.isEnabled = false
        navView.showSnackbar(text, Snackbar.LENGTH_INDEFINITE)
    }

    /**
     * Clears the message, the picked recipients and their chip views so the screen is ready for
     * another message.
     */
    fun onMessageDispatched() {
        getNavView()!!.holder.messageEdit.setText("")
        navView.selectedRecipients.clear()
        navView.holder.autocomplete.setText("")
        navView.holder.autocomplete.isEnabled = true
        navView.holder.autocomplete.container.removeAllViews()

        KeyboardUtils.refresh(navView.requireFragment().activity, navView.holder.autocomplete)
        navView.showSnackbar(navView.translate("message_sent"), Snackbar.LENGTH_SHORT)
        // With an onMessageSent action the fragment stays open and runs that script, and an
        // IOException from it is only logged. Without one the fragment pops itself off the back
        // stack.
        if (navDoc!!.actions.onMessageSent != null) {
            val onMessageSent = navDoc!!.actions.onMessageSent
            try {
                Injection.provideAppScriptsExecutor().executeAppScript(onMessageSent)
            } catch (e: IOException) {
                ErrorLogger.log(e)
            }
        } else {
            closeFragment()
        }
    }

    private fun closeFragment() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    /**
     * True only when both values are set and the token contains the last searched term. Example:
     * after "ann", the token "anna" is old and "an" is new.
     */
    fun isOldSearch(token: String?): Boolean {
        return token?.let {
            lastServerSearch?.let {
                return token.contains(it)
            }
        } ?: false
    }

    fun performSearchOnServer(token: String?) {
        if (TextUtils.isEmpty(token)) {
            return
        }
        // Any earlier search is cancelled even when this token is old and no new search starts.
        currentTask?.cancel()

        if (!isOldSearch(token)) {
            lastServerSearch = null
            // The input stays disabled until the finally block, which also runs on cancellation or
            // failure.
            navView.holder.autocomplete.isEnabled = false

            currentTask = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val variables = mapOf("searchTerm" to (token ?: ""))
                val actionInfo = AppScriptInfo("chats/participants_search", variables)
                try {
                Injection.provideAppScriptsExecutor().executeAppScriptFlow<List<Map<String, Any>>>(actionInfo)
                        .onEach {
                            recipientAdapter?.clear()
                            lastServerSearch = token
                        }
                        .singleOrNull()?.let { results ->
                            // Suggest only participants that are not selected yet
                            results.forEach {
                                val recipient = Recipient(it, navDoc!!.mustacheTemplates)
                                if (!navView.recipientIds().contains(recipient.id)) {
                                    recipientAdapter?.add(recipient)
                                }
                            }
                            recipientAdapter?.notifyDataSetChanged()
                            // Filtering with null shows every entry; the dropdown opens only after
                            // filtering completes.
                            recipientAdapter?.filter?.filter(null) {
                                navView.holder.autocomplete.editText.showDropDown()
                            }
                            navView.holder.autocomplete.isEnabled = true
                        }
                } finally {
                    navView.holder.autocomplete.isEnabled = true
                }
            }
        }
    }

    /** Offers the participants a search for [searchTerm] found, leaving out those already picked. */
    fun showParticipants(searchTerm: String?, participants: List<MessageNavDoc.Participant>) {
        recipientAdapter?.clear()
        lastServerSearch = searchTerm
        participants.map { Recipient(it.id, it.name) }
                .filterNot { navView.recipientIds().contains(it.id) }
                .forEach { recipientAdapter?.add(it) }
        recipientAdapter?.notifyDataSetChanged()
        recipientAdapter?.filter?.filter(null) { navView.holder.autocomplete.editText.showDropDown() }
    }

    /**
     * Drops the send listener and the search watcher before the view goes, so neither can reach
     * this fragment afterwards.
     */
    override fun onDestroyView() {
        navView.holder.messageEdit.setListener(null)
        navView.holder.autocomplete.editText.removeTextChangedListener(paxTextWatcher)
        super.onDestroyView()
    }

    override fun onReloadTriggered() {
    }
}
