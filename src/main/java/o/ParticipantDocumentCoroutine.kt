/*
 * Suspend function object, invoked with a coroutine scope it does not use, that refreshes the view
 * model's open-document state, waits 500 ms, then runs the open-document app script keyed by the
 * participant's pid.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.ui.virtualsessions.model.Participant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ParticipantDocumentCoroutine(
    private val viewModel: InteractionViewModel,
    private val participant: Participant
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.openDocumentState.refresh()
        delay(500)
        val data = mapOf("id" to participant.pid)
        val appScript = AppScriptInfo("actions/open-document", data)
        InteractionViewModel.appScriptContext(viewModel).executeAppScript(appScript)
    }
}
