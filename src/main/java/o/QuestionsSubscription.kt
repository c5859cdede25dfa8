/*
 * Turns the list under questions in each signal into Question objects and sends them with
 * highlight set; a signal with no list there is ignored. After a reconnect it asks for a reload
 * with true and 5000L.
 */
package o

import core.SignalClient

class QuestionsSubscription(
    private val owner: LiveStreamSubscriptions,
    signalKey: String,
    signalPath: String
) : SignalClient.SignalListener(signalKey, signalPath) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        (signal["questions"] as? List<Any>)?.let {
            owner.listener?.updateQuestions(questions = owner.mapper.convertValue(it, QuestionListTypeReference()), highlight = true)
        }
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        owner.listener?.updateQuestions(true, 5000L)
    }
}
