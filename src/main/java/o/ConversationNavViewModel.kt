/*
 * Holds the services used by conversation navigation and turns participant actions into app-script
 * calls. The profile and message actions launch in the injected scope, show the loading indicator
 * and wait 500 ms before acting. The message action first requests the peer's external id over the
 * network. participants exposes the subscriber list, with the current user first, as LiveData.
 */
package o


import o.AppServices as AppProviders
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ConversationNavViewModel(
    val contactRepo: VideoCallController.Api = VideoCallController.instance.apiClient,
    val appScripts: AppScriptsExecutor = AppProviders.appScriptsExecutor(),
    val callState: VideoCallController = VideoCallController.instance,
    private val scope: CoroutineScope = AppProviders.scope,
    val strings: Translations = AppProviders.stringProvider(),
) : ViewModel() {
    val youLabel = strings.getString("conversation_nav.details.you")

    val loading = LoadingIndicator()

    /**
     * Sends the request at once, with no loading indicator or result check, unlike the other two
     * actions.
     */
    fun sendBusinessCardRequest(peerId: String) {
        val script = AppScriptInfo(
            "business-cards/send-request",
            mapOf("peerId" to peerId)
        )
        appScripts.executeAppScript(script)
    }

    fun openDocument(docId: String) {
        // The injected scope is not viewModelScope, so clearing this view model does not cancel
        // the delayed work.
        scope.launch {
            loading.show()
            delay(500)
            val script = AppScriptInfo(
                "actions/open-document",
                mapOf("id" to docId),
            )
            appScripts.executeAppScript(script)
        }
    }

    fun openNewMessage(peerId: String) {
        scope.launch {
            loading.show()
            delay(500)
            val nodeUrl = contactRepo.event.nodeUrl
            val eid = contactRepo.event.eid
            // The request string is built by a static method of a class resolved at runtime
            val url = try {
                (ClassResolver.resolve(View.combineMeasuredStates(0, 0).toChar(), 32 - Color.green(0), Color.red(0)) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, peerId) as String
            } catch (e: Throwable) {
                // Reflective invocation wraps failures, so the underlying cause is rethrown when
                // present. The error then escapes the launched coroutine.
                throw e.cause ?: e
            }
            val result = contactRepo.request<Map<String, Any>>(url)

            // Only a success result opens the composer, with the response's fp_ext_id as the only
            // recipient. Any other result is dropped without notice.
            if (result is NetworkResult.Success) {
                val script = AppScriptInfo(
                    "actions/open-new-message",
                    mapOf("recipients" to arrayOf(result.data["fp_ext_id"]))
                )
                appScripts.executeAppScript(script)
            }
        }
    }

    /**
     * asLiveData collects the participants flow only while the LiveData has active observers.
     */
    val participants = ParticipantsFlow(
        callState.subscribersFlow,
        this,
    ).asLiveData()
}
