/*
 * Runs the participants search app script with the search term and merges the result into the
 * fragment's recipient adapter. Each emitted list first clears the adapter and records the term;
 * the single result is then turned into Recipient objects with the nav doc's mustache templates,
 * skipping recipients already selected.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.fragments.conversation.NewMessageNavFragment as ParticipantSearch
import o.AppServices as AppScriptsHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull

class ParticipantSearchLambda internal constructor(
    private val term: String?,
    private val search: ParticipantSearch
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null term is sent as an empty searchTerm.
        val input = mapOf("searchTerm" to (term.orEmpty()))
        val info = AppScriptInfo("chats/participants_search", input)
        val executor = AppScriptsHolder.provideAppScriptsExecutor()
        // singleOrNull gives null for an empty flow or one with more than one list, and then
        // nothing is added or refreshed.
        executor.executeAppScriptFlow<List<Map<String, Any>>>(info)
            .onEach { AdapterRefreshLambda(search, term).invoke(it) }
            .singleOrNull()
            ?.let {
                it.forEach {
                    val navDoc = (search.navDoc!! as MessageNavDoc).participantList.mustacheTemplates
                    val r = Recipient(it, navDoc)
                    // For example, if results have ids a and b while a is already selected, only b
                    // is added.
                    if (!existingRecipients(search).containsKey(r.id)) {
                        search.recipientAdapter?.add(r)
                    }
                }
                search.recipientAdapter?.notifyDataSetChanged()
                // A null constraint resets the filter, and the dropdown is shown once filtering
                // completes.
                search.recipientAdapter?.filter?.filter(null) { showDropDown(search) }
            }
    }

    /** The ids of the recipients already picked. */
    private fun existingRecipients(search: ParticipantSearch): Map<String, Recipient> =
        search.getNavView()!!.selectedRecipients.associateBy { it.id }

    companion object {
        /**
         * Shows the typeahead dropdown of the search field.
         */
        @JvmStatic
        fun showDropDown(features: ParticipantSearch) {
            features.getNavView()!!.holder.autocomplete.editText.showDropDown()
        }
    }
}
