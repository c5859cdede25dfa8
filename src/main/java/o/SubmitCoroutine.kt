package o

import com.prirero.android.models.result.NetworkResult

/**
 * Submits a poll answer; both success and error append the pollResult notice, an error also adds a
 * Q&A message with the polling error key, and Loading changes nothing.
 */
internal suspend fun LiveStreamViewModel.submitCoroutine(answerId: String) {
    when (val response = repository.submitPollAnswer(answerId)) {
        is NetworkResult.Success<*> -> systemMessages.value =
            systemMessages.value.plus(SystemMessages.pollResult)
        is NetworkResult.Error -> {
            systemMessages.value = systemMessages.value.plus(SystemMessages.pollResult)
            qnaMessages.value = qnaMessages.value
                .plus(
                    ChatMessage(
                        "live-stream.polling.error"
                    )
                )
        }
        NetworkResult.Loading -> Unit
    }
}
