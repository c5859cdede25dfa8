/*
 * Shows a popup menu on a view for one call participant, with profile, message and business-card
 * actions. run first collects the peer's business-card state from an app script, turned into a map
 * by MappedStatesFlow. It then builds and labels the menu and sends each click to the view model.
 * The state flow must finish collecting before the menu is built, so run must be called from a
 * coroutine.
 */
package o

import android.view.View
import android.widget.PopupMenu
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptInfo
import com.prirero.givdemo15.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import androidx.appcompat.view.ContextThemeWrapper as ThemedContext
import o.TextFormatter as NamedFormatter

internal class ContactMenuAction(
    private val peerId: String,
    private val viewModel: ConversationNavViewModel,
    private val fname: String,
    private val action: View,
) {
    suspend fun run() {
        // The card item starts visible. A failed state request hides it, and a returned states map
        // shows it only when this peer's entry equals "none", so {"states": {peerId: "pending"}}
        // hides it.
        var cardEnabled = true
        MappedStatesFlow(
            viewModel.appScripts.executeAppScriptFlow<Any?>(
                AppScriptInfo(
                    "business-cards/request-states",
                    mapOf("peerIds" to arrayOf(peerId)),
                ),
            ),
            object : TypeReference<Map<String, Any>>() {}
        ).flowOn(viewModel.appScripts.dispatcher)
            .catch { cardEnabled = false }
            .collect { states ->
                val stateMap = states["states"] as? Map<*, *>
                // A response without a states map leaves the earlier value, so the item stays
                // visible.
                if (stateMap != null) {
                    cardEnabled = stateMap[peerId] as? String == "none"
                }
            }

        val profile = NamedFormatter.format(
            viewModel.strings.getString("video_calls.labels.open_profile"),
            mapOf("fname" to fname)
        )
        val popup = PopupMenu(
            ThemedContext(
                action.context,
                R.style.videoCallPaxPopupMenuStyle
            ), action
        )
        popup.inflate(R.menu.video_call_nav_contact_menu)
        popup.setForceShowIcon(true)
        // Items are found by id with safe calls, so a menu resource without one of these ids just
        // skips that label.
        popup.menu.findItem(R.id.show_profile)?.title = profile
        popup.menu.findItem(R.id.business_cards)?.title =
            viewModel.strings.getString("video_calls.labels.add_to_contacts")

        popup.menu.findItem(R.id.send_message)?.title =
            viewModel.strings.getString("video_calls.labels.send_message")

        popup.menu.findItem(R.id.business_cards)?.setVisible(cardEnabled)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.business_cards -> viewModel.sendBusinessCardRequest(peerId)

                R.id.send_message -> viewModel.openNewMessage(peerId)

                R.id.show_profile -> viewModel.openDocument(peerId)
            }

            true
        }
        // Clearing both listeners on dismiss drops the lambdas that hold the view model.
        popup.setOnDismissListener {
            it.setOnMenuItemClickListener(null)
            it.setOnDismissListener(null)
        }
        popup.show()
    }
}
