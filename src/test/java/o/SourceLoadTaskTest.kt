/*
 * Checks that SourceLoadTask loads participants from the inline Enum source under participants.ds
 * of a newmeeting_nav document and passes them to the controller's onParticipantsLoaded. The
 * anonymous controller only records that call, so the asserts read what load delivered by the time
 * it returned.
 */
package o

import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import core.ApiClient
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * New meeting: the participants to choose from come from the meeting navdoc's
 * `participants.ds`; an inline (enum) source reaches the screen's controller as rows.
 */
@RunWith(RobolectricTestRunner::class)
class SourceLoadTaskTest {

    @Test
    fun enumParticipantsSourceReachesTheController() = runBlocking {
        Providers.apiClient = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = emptyFlow<CachedResponse?>()
            override suspend fun insertResponse(response: CachedResponse) {}
        })
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"meet","navtype":"newmeeting_nav","participants":{"_id":"people",
               "ds":{"type":"Enum","source":[{"fname":"Ada","lname":"Byron"}]}}}""", NavDoc::class.java)
        var loaded: Pair<String, List<Map<String, Any>>>? = null
        val controller = object : MeetingParticipantsController {
            override val navDoc: NavDoc = doc
            override fun onParticipantsLoaded(docId: String, participants: List<Map<String, Any>>) {
                loaded = docId to participants
            }
        }

        // The second argument, p-self, is what comes back as the callback's docId, not the
        // participants' _id, people.
        SourceLoadTask(controller, "p-self").load()

        // The mapper chooses MeetingNavDoc for navtype newmeeting_nav.
        assertEquals(true, doc is MeetingNavDoc)
        assertEquals("p-self", loaded!!.first)
        // single() also checks that exactly one row arrived for the one-element source.
        assertEquals("Ada", loaded!!.second.single()["fname"])
    }
}
