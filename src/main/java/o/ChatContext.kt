package o

import android.view.Window
import androidx.lifecycle.ViewModel
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.CoroutineScope

/**
 * What o.PaxAdapter's rows act in: the call's [state] and the [scope] a tap on the own row opens its document in
 * (other rows open the contact overlay in this view model's scope).
 */
class ChatContext(val state: State, val scope: CoroutineScope) : ViewModel() {

    /**
     * The open event (its pid tells the own row; its node and eid build the avatar urls), the screen's window, whether
     * the chat is a transfer chat, the participant sheet's view model (whose loading closes the sheet when an action
     * starts) and the analytics account the contact is filed under.
     */
    class State internal constructor(
        val event: PrireRoEvent,
        val window: Window?,
        val isTransferChat: Boolean,
        internal val visibilityController: ConversationNavViewModel,
        val analytics: Analytics,
    )

    class Analytics(val accountId: String?)
}

/** A participant as the contact overlay files them: the analytics account, the event, their pid and name. */
data class ContactInfo(val accountId: String?, val eid: String?, val paxId: String, val name: String) {
    companion object {
        fun getForPax(accountId: String?, eid: String?, paxId: String, name: String) = ContactInfo(accountId, eid, paxId, name)
    }
}

/**
 * The contact actions for a participant other than oneself: the call's contact menu (o.ContactMenuAction: profile,
 * business card, message), anchored at the row's text container or else the row, acting through the sheet's view
 * model. The window and the transfer-chat flag are taken as the caller passes them; the menu needs neither.
 */
internal object ContactActionOverlayUtils {
    suspend fun showContactActionOverlay(
        window: Window?,
        pid: String,
        view: android.view.View,
        itemTextContainer: android.view.View?,
        isTransferChat: Boolean,
        visibilityController: ConversationNavViewModel,
        contactInfo: ContactInfo,
    ) {
        ContactMenuAction(pid, visibilityController, contactInfo.name, itemTextContainer ?: view).run()
    }
}

/** A participant's own document, opened by the app script the call's other document links run ("actions/open-document"). */
object Pax {
    fun openPaxDocument(paxId: String) {
        AppServices.appScriptsExecutor().executeAppScript(AppScriptInfo("actions/open-document", mapOf("id" to paxId)))
    }
}
