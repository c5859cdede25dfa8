/*
 * Clears the fragment's recipient adapter and stores the term as its last server search; the list
 * argument is ignored.
 */
package o

import com.prirero.android.fragments.conversation.NewMessageNavFragment as ParticipantSearch

internal class AdapterRefreshLambda(
    private val features: ParticipantSearch,
    private val term: String?
) {
    suspend operator fun <T> invoke(list: List<T>) {
        features.recipientAdapter?.clear()
        features.lastServerSearch = term
    }
}
