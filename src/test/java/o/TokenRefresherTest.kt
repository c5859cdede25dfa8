/*
 * Runs TokenRefresher against a StandInBackend node that knows event e1 for p1. The event rows
 * live in an in-memory Room database, and a Retrofit ApiService points at the node. Each test
 * stores the event, sets AppServices.event and opens a session as the app's bootstrap would. It
 * then calls refreshToken and checks both its result and whether the event row is still there.
 * tearDown clears AppServices.event by reflection because it is app-wide state, then closes the
 * database and the node.
 */
package o

import androidx.room.Room
import app.ApiService
import app.EventRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.standin.EventListPaths
import com.prirero.standin.StandInBackend
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * On the stand-in node: a 401 makes TokenRefresher renew the open event's session (o.SessionChecker);
 * the node renews a session it opened and refuses (401) any other, which drops the event; logout's revoke of the
 * activation closes the session, so a later renewal is refused.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefresherTest {
    private val backend = StandInBackend().apply { addEvent(StandInBackend.Event("e1", "p1", "ACT1", mapOf())) }
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java)
        .allowMainThreadQueries().build()
    private val api = Retrofit.Builder().baseUrl(backend.url() + "/").addConverterFactory(EventRepository.converter())
        .build().create(ApiService::class.java)
    /**
     * key-1 is both the key openSession sends as X-Auth-Key and the key the revoke path ends with,
     * so all three calls concern the same session.
     */
    private val event = PrireRoEvent("e1", "p1", "e1-p1", "ACT1", "key-1", "", languages = listOf("en"),
        mixPanelPID = "", activationUUID = "", privateKey = "", manifest = mapOf(), nodeUrl = backend.url(),
        parentEvent = "", categoryId = "", eventDescription = mapOf(), eventSettings = mapOf(), eventConfig = mapOf(),
        i18n = mapOf(), user = User(), timeZoneName = "UTC", stage = "live", streamID3Enabled = mapOf(), anonymizedPid = "")
    /**
     * The refresher gets the api through a lambda, so its renewal request goes to the node.
     */
    private val refresher = TokenRefresher(SessionRepository(PushRepository { db }), { api })

    @After
    fun tearDown() {
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
        db.close()
        backend.close()
    }

    /** The bootstrap's session GET (its URL builder is hidden): the node opens a session for the event's key. */
    private fun openSession() {
        // The response is closed at once; only the node's side effect, an open session for key-1,
        // matters.
        OkHttpClient().newCall(Request.Builder().url(backend.url() + "/api/v1/eid/e1/session")
            .header("X-Auth-Key", "key-1").build()).execute().close()
    }

    @Test
    fun anOpenSessionIsRenewedAndTheRequestRetried() {
        runBlocking { db.prireRoDao().insertEvent(event) }
        AppServices.event = event
        openSession()

        // true means the node renewed the session, and the event row stays, a count of 1.
        assertTrue(runBlocking { refresher.refreshToken() })
        assertEquals(1, runBlocking { db.prireRoDao().getEventCount() ?: 0 })
    }

    @Test
    fun aRevokedOrUnknownSessionIsRefusedAndTheEventDropped() {
        runBlocking { db.prireRoDao().insertEvent(event) }
        AppServices.event = event
        openSession()

        // Revoking removes the local event row, which the count of 0 below confirms, and closes
        // the session on the node.
        runBlocking { EventRepository(api, db).revokeActivation(event) }
        assertEquals(listOf("e1/key-1"), backend.paths(EventListPaths::class.java).revokes)
        assertEquals(0, runBlocking { db.prireRoDao().getEventCount() ?: 0 })

        // The row is put back so that any drop checked next comes from the refresher and not from
        // the revoke.
        runBlocking { db.prireRoDao().insertEvent(event) }
        assertFalse(runBlocking { refresher.refreshToken() })
        assertEquals(0, runBlocking { db.prireRoDao().getEventCount() ?: 0 })
    }

    @Test
    fun noOpenEventNoRenewal() {
        // With no event in AppServices or the database, there is nothing to renew and refreshToken
        // returns false.
        assertFalse(runBlocking { refresher.refreshToken() })
    }
}
