package o

import com.prirero.android.models.navdoc.NavDoc

/** Gets the participants a meeting screen offers, once [SourceLoadTask] has loaded them. */
interface MeetingParticipantsController {
    val navDoc: NavDoc?

    fun onParticipantsLoaded(docId: String, participants: List<Map<String, Any>>)
}
