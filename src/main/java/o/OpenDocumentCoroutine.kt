/*
 * Opens a document by id through the open-document app script; when the current stream is live and
 * not stream-less, it first announces the live start and waits 500 ms.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.delay

internal suspend fun LiveStreamViewModel.openDocumentCoroutine(documentId: String) {
    if (streamState.value.stream?.run { !streamLess && state == LiveStream.State.LIVE } == true) {
        systemMessages.value = systemMessages.value.plus(SystemMessages.liveStarted)
        delay(500)
    }
    executor.executeAppScript(
        AppScriptInfo(
            "actions/open-document",
            mapOf("id" to documentId)
        )
    )
}
