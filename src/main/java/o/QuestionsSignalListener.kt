/*
 * Listens on a question channel for the view model: each signal that carries a questions list is
 * converted to Question objects and stored in questionsState, and a reconnect starts a question
 * fetch. Both callbacks run the superclass handler first and then act through the view model's
 * members.
 */
package o

import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.launch

internal class QuestionsSignalListener(
        private val viewModel: VirtualSessionViewModel,
        name: String,
        questionChannelName: String
) : SignalManager.SignalSubscriber(
        name,
        questionChannelName
) {

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        with(viewModel) {
            // Launched in viewModelScope, so the callback returns at once and the fetch is
            // cancelled when the view model is cleared.
            viewModelScope.launch { questionsFetch(5_000L) }
        }
    }

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        with(viewModel) {
            try {
                // A missing or non-list questions entry gives null and the signal is skipped,
                // while list items of the wrong shape make the conversion throw, which the catch
                // below reports.
                val rawQuestions: List<*>? = signal["questions"] as? List<*>
                rawQuestions?.let {
                    val mapper = ObjectMapperFactory.getObjectMapper()
                    val typeRef = object : TypeReference<List<Question>>() {}
                    val questions = mapper.convertValue(rawQuestions, typeRef)

                    // The highlighted question is only tracked for Streamless and 3rd-party sessions
                    when {
                        VirtualSession.Provider.STREAMLESS != sessionState.current()?.provider &&
                                sessionState.current()?.is3rdParty() != true -> {
                            questionsState.setQuestions(questions)
                        }
                        else -> {
                            // find takes the first highlighted question and posts null when none
                            // is highlighted.
                            highlightedQuestion.postValue(questions.find { it.status == Question.Status.highlighted })
                            questionsState.setQuestions(questions)
                        }
                    }
                }
            } catch (e: Exception) {
                VirtualSessionViewModel.reportError(e)
            }
        }
    }


}
