/*
 * Submits a question, accepting at most two unmoderated questions within 60 seconds of the last
 * accepted one, and otherwise posts a message with the seconds left to wait.
 */
package o

internal suspend fun LiveStreamViewModel.rateLimitedSubmit(text: String, anonymous: Boolean) {
    if (qnaModerationEnabled) {
        submitQuestion(text, anonymous, true)
        return
    }

    // Without moderation, at most two questions are accepted per minute
    if (System.currentTimeMillis() - lastSubmitTime >= 60_000L) submitCount = 0

    if (submitCount < 2 || System.currentTimeMillis() - lastSubmitTime >= 60_000L) {
        submitCount++
        lastSubmitTime = System.currentTimeMillis()
        submitQuestion(text, anonymous, false)
    } else {
        qnaMessages.apply {
            // Example: with questions accepted at 10 s and 20 s, a try at 45 s gives (60000 -
            // 25000) / 1000 = 35, which replaces {0}.
            val nextTry =
                (60_000L - (System.currentTimeMillis() - lastSubmitTime)) / 1000
            val message = stringProvider.getString("qna.input.qna_limit")
            value = value.plus(
                ChatMessage(
                    message.replace("{0}", "$nextTry")
                )
            )
        }
    }
}
