/*
 * Checks the start-up path: HostStart.run and then AppComponents.initialize run before every test,
 * in that order, so each test finds the database open. The first test writes and reads back
 * through the DAO, then checks the database file and the length of its stored key. The second test
 * stores a cached response and reads it through the loaders' client once
 * EventBootstrapper.onEventReady has opened the matching event.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.fragments.loadCachedSessions
import com.prirero.standin.HostStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start-up services: the database AppComponents opens (through the SQLCipher stand-in, under a key kept in
 *  encrypted preferences), and the open event handed on to the data loaders' client. */
@RunWith(RobolectricTestRunner::class)
class AppComponentsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        HostStart.run(app)
        AppComponents.initialize(app)
    }

    @Test
    fun initializeOpensTheDatabaseThatKeepsEventsAndAccounts() = runBlocking {
        val dao = AppComponents.database().prireRoDao()
        // appEIDPID "e1-p1" is the value that cached responses are filed under in the second test.
        dao.insertEvent(PrireRoEvent("e1", "p1", "e1-p1", "ACT", "key", "", languages = listOf("en"), mixPanelPID = "",
            activationUUID = "", privateKey = "", manifest = mapOf(), nodeUrl = "http://127.0.0.1:1", parentEvent = "",
            categoryId = "", eventDescription = mapOf(), eventSettings = mapOf(), eventConfig = mapOf(), i18n = mapOf(),
            user = User(), timeZoneName = "UTC", stage = "live", streamID3Enabled = mapOf(), anonymizedPid = ""))
        dao.insertAccount(DBAccount("a1", DBAccount.Type.Email, endpoint = "http://127.0.0.1:1/account"))

        assertEquals("ACT", dao.getEvent("e1", "p1")?.actCode)
        // getAccounts is a Flow, and first() takes its current list.
        assertEquals(listOf("a1"), dao.getAccounts().first().map { it.id })
        assertTrue(app.getDatabasePath("PrireRoDb").exists())
        // The database key stored under db_password_prefs must be exactly 20 characters long.
        assertEquals(20, PrireRoDB.preferences(app).getString("db_password_prefs", "")!!.length)
    }

    @Test
    fun loaderReadsTheCacheOfTheEventOpenedByOnEventReady() = runBlocking {
        val url = "http://127.0.0.1:1/sessions"
        val params = mapOf("day" to "1")
        // The row is keyed by URL, the event's appEIDPID and params.hashCode(). The loader call
        // below must therefore pass an equal map, day to 1, to find it.
        AppComponents.database().prireRoDao()
            .insertResponse(CachedResponse(url, "e1-p1", params.hashCode(), "[{\"title\":\"Keynote\"}]"))

        // The cache lookup below matches e1-p1 only after this call has opened the event; only
        // eid, pid and appEIDPID are set.
        EventBootstrapper.onEventReady(PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1-p1"))

        // loadCachedSessions is called inside a flow builder's block, and first() takes the first
        // value it emits: the cached JSON parsed into a list of maps.
        val sessions = flow { loadCachedSessions(Providers.apiClient, url, params) }.first()
        assertEquals(listOf(mapOf("title" to "Keynote")), sessions)
    }
}
