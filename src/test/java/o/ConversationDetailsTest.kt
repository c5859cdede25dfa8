/*
 * Feeds ConversationDetails parsed from JSON into ParticipantCollector over a ConversationNavView
 * built in a plain FragmentActivity. It then reads the view's participants map and the member
 * views in its container. AppServices.event supplies the own pid, p2 here. Each emit replaces the
 * members, so after the second answer only p3 is left.
 */
package o

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A conversation's details, as its data source gives them, fill the members' lookup (o.ParticipantCollector)
 * and the list shows them with the count, the own person first; a later answer replaces the members.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationDetailsTest {

    @After
    fun tearDown() {
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Reads JSON into the nested ConversationDetails type with the app's shared mapper.
     */
    private fun details(json: String) =
        ObjectMapperFactory.mapper().readValue(json, MessageNavDoc.ConversationDetails::class.java)

    @Test
    fun detailsListTheMembersOwnFirst() {
        AppServices.event = PrireRoEvent(eid = "e1", pid = "p2")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // no nav type: looking up conversation_nav's type runs NavDirectionsType's hidden decode, where the screen stops
        val doc = MessageNavDoc()
        val container = FrameLayout(activity)
        // The view fills container, so its member list and count are found through container.
        val view = ConversationNavView(ConversationDetailsNavFragment(), doc, container)
        val members = container.findViewById<LinearLayout>(R.id.participantsContainer)

        runBlocking {
            ParticipantCollector(view).emit(details(
                """{"participants":[{"pid":"p1","name":"Ada"},{"pid":"p2","name":"Bob"},{"pid":"p3","name":"Cy"}]}"""))
        }
        // The keys keep the answer's order, p1, p2, p3, while the list below puts the own person
        // first.
        assertEquals(listOf("p1", "p2", "p3"), view.participants.keys.toList())
        assertEquals("3", container.findViewById<TextView>(R.id.membersCount).text.toString())
        // Ada sits at index 1 because Bob, the own pid p2, takes index 0.
        assertEquals("Ada", (members.getChildAt(1) as TextView).text.toString())
        assertEquals(3, members.childCount)

        // A new collector on the same view is used; the members it replaces live in the view, not
        // in the collector.
        runBlocking { ParticipantCollector(view).emit(details("""{"participants":[{"pid":"p3","name":"Cy"}]}""")) }
        assertEquals(listOf("p3"), view.participants.keys.toList())
        assertEquals("1", container.findViewById<TextView>(R.id.membersCount).text.toString())
        assertEquals("Cy", (members.getChildAt(0) as TextView).text.toString())
    }
}
