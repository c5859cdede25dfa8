/*
 * Runs the participant search as an app script, takes the first participant list the flow emits on
 * the executor's dispatcher, and hands it to the fragment.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.MessageNavDoc.Participant
import com.prirero.android.fragments.conversation.NewMessageNavFragment as DefaultIndenter
import o.AppServices.provideAppScriptsExecutor as chatAppScriptsExecutor
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

suspend fun searchParticipants(searchTerm: String?, indenter: DefaultIndenter) {
    // A null search term is sent as an empty string.
    val appScriptsInfo = AppScriptInfo(
        "chats/participants_search",
        mapOf("searchTerm" to (searchTerm ?: ""))
    )

    val executor = chatAppScriptsExecutor()
    // If the flow completes without emitting, showParticipants is never called.
    executor.executeAppScriptFlow<List<Participant>>(appScriptsInfo)
        .flowOn(executor.dispatcher)
        .firstOrNull()
        ?.let { participants ->
            indenter.showParticipants(searchTerm, participants)
        }
}
