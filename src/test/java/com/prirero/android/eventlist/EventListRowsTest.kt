/*
 * Tests how stored accounts turn into invitation rows. Most tests use a local HttpServer whose
 * answer is controlled by reply: null makes it return 401, and any other value is served as JSON,
 * with each request path recorded in paths. InvitationRowsFlow combines the DAO's account flow
 * with the lazily built model, and each test takes its first emission. One test instead runs
 * against StandInBackend, signing in for a token and sending third-party credentials. Because
 * ServerConfig.overrideDsUrl is static, that test clears it in a finally block.
 */
package com.prirero.android.eventlist

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.ApiService
import app.EventRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.standin.ActivationPaths
import com.prirero.standin.EventListPaths
import com.prirero.standin.StandInBackend
import com.sun.net.httpserver.HttpServer
import o.ServerConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.InetSocketAddress

/**
 * The invitations of each stored account become rows, less the events already installed; an account its node
 * refuses (401) is dropped. On the stand-in: an account-login account's token and a third-party account's credentials
 * (sent to its endpoint) give that account's invitations. The installed-events half of the list (EventRowsCollector) reads the open event through
 * o.PrireRoDao.getActiveEvent, whose column name is a hidden string, so it cannot run here.
 */
@RunWith(RobolectricTestRunner::class)
class EventListRowsTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java)
        .allowMainThreadQueries().build()
    /**
     * Request paths in arrival order. The server's handler thread appends to it and the test
     * thread reads it.
     */
    private val paths = mutableListOf<String>()
    private var reply: String? = null // null: the node refuses (401)
    /**
     * Port 0 lets the OS pick a free port; the handler runs for every path under the root context.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            paths += exchange.requestURI.path
            val body = reply?.toByteArray()
            if (body == null) {
                // A length of -1 sends the 401 with no response body.
                exchange.sendResponseHeaders(401, -1)
            } else {
                exchange.responseHeaders.add("Content-Type", "application/json")
                // The declared length must equal the byte count written next, so it comes from the
                // encoded body rather than the string.
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
            }
            exchange.close()
        }
        start()
    }
    /**
     * Built from the port actually bound, which is known only once the server exists.
     */
    private val base = "http://127.0.0.1:${server.address.port}"
    /**
     * The endpoint points at this server, so invitation fetches for this account reach the handler
     * above.
     */
    private val account = DBAccount("a1", DBAccount.Type.Email, endpoint = "$base/invitations", identifier = "ada@example.org")
    /**
     * Lazy, so only the tests that touch model build it; the StandInBackend test constructs its
     * own.
     */
    private val model by lazy {
        val api = Retrofit.Builder().baseUrl("$base/").addConverterFactory(EventRepository.converter()).build()
            .create(ApiService::class.java)
        EventListViewModel(SavedStateHandle(), EventRepository(api, db))
    }

    @After
    fun tearDown() {
        server.stop(0) // the database stays open: a refused account is dropped on Room's executor, which may open it as a test ends
    }

    @Test
    fun refusedAccountIsDroppedAndGivesNoRows() {
        runBlocking { db.prireRoDao().insertAccount(account) }

        // first() takes the flow's first emission, which is nullable, hence the !! below.
        val rows = runBlocking { InvitationRowsFlow(db.prireRoDao().getAccounts(), model).first() }

        // Exactly one request, to the account's endpoint, answered with 401.
        assertEquals(listOf("/invitations"), paths)
        assertTrue(rows!!.rows.isEmpty())
        var left = listOf(account)
        val deadline = System.currentTimeMillis() + 10_000
        while (left.isNotEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            left = runBlocking { db.prireRoDao().getAccounts().first() }
        }
        assertEquals(emptyList<DBAccount>(), left)
        // The refusal also leaves a message event carrying code 1700.
        assertEquals(1700, model.messageEvents.value?.code)
    }

    @Test
    fun eachAccountGetsItsOwnInvitationsFromTheStandIn() {
        StandInBackend().use { backend ->
            val e1 = StandInBackend.Event("e1", "p1", "ACT1", mapOf())
            val e2 = StandInBackend.Event("e2", "p2", "ACT2", mapOf())
            // Ada gets a password and an invitation to e1. Bob's invitation to e2 is reached
            // through a third-party user bob with pin "pw".
            backend.addAccount("ada@example.org", "secret-1")
            backend.paths(EventListPaths::class.java).invite("ada@example.org", e1)
            backend.paths(EventListPaths::class.java).invite("bob@example.org", e2)
            backend.paths(ActivationPaths::class.java).addTplUser("bob", "pw", "bob@example.org")
            ServerConfig.overrideDsUrl = backend.url()
            try {
                // Signs in over plain OkHttp to obtain the token, which the regex pulls from the
                // JSON reply.
                val token = OkHttpClient().newCall(Request.Builder().url(backend.url() + "/account/signin")
                    .post("""{"email":"ada@example.org","password":"secret-1"}""".toRequestBody("application/json".toMediaType()))
                    .build()).execute().use { Regex("\"token\":\"([^\"]+)").find(it.body!!.string())!!.groupValues[1] }
                val api = Retrofit.Builder().baseUrl(backend.url() + "/").addConverterFactory(EventRepository.converter())
                    .build().create(ApiService::class.java)
                val model = EventListViewModel(SavedStateHandle(), EventRepository(api, db))
                val login = DBAccount("ada@example.org", DBAccount.Type.AccountLogin, identifier = "ada@example.org", token = token)
                val tpl = DBAccount("bob@example.org", DBAccount.Type.ThirdPartyClient, endpoint = backend.url() + "/tpl/login",
                    credentials = mapOf("user" to "bob", "pin" to "pw"))
                // Same user but the wrong pin, so this account's fetch must come back null.
                val wrongTpl = DBAccount("eve", DBAccount.Type.ThirdPartyClient, endpoint = backend.url() + "/tpl/login",
                    credentials = mapOf("user" to "bob", "pin" to "guess"))

                assertEquals(listOf("e1"), runBlocking { model.fetchInvitations(login) }!!.invitations.map { it.eid })
                assertEquals(listOf("e2"), runBlocking { model.fetchInvitations(tpl) }!!.invitations.map { it.eid })
                assertEquals(null, runBlocking { model.fetchInvitations(wrongTpl) })
                // Runs anything posted to the main looper before messageEvents is read.
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(1700, model.messageEvents.value?.code)
            } finally {
                ServerConfig.overrideDsUrl = null
            }
        }
    }

    @Test
    fun invitationsBecomeRowsExceptInstalledEvents() {
        // Two invitations; e1 matches the event installed below.
        reply = """{"invitations":[{"eid":"e1","pid":"p1","title":"One"},{"eid":"e2","pid":"p2","title":"Two"}],"categories":[]}"""
        runBlocking {
            db.prireRoDao().insertAccount(account)
            // Installing e1 is what removes it from the rows, leaving only e2.
            db.prireRoDao().insertEvent(PrireRoEvent("e1", "p1", "e1-p1", "ACT", "key", "", languages = listOf("en"),
                mixPanelPID = "", activationUUID = "", privateKey = "", manifest = mapOf(), nodeUrl = base, parentEvent = "",
                categoryId = "", eventDescription = mapOf(), eventSettings = mapOf(), eventConfig = mapOf(), i18n = mapOf(),
                user = User(), timeZoneName = "UTC", stage = "live", streamID3Enabled = mapOf(), anonymizedPid = ""))
        }

        val rows = runBlocking { InvitationRowsFlow(db.prireRoDao().getAccounts(), model).first() }

        assertEquals(listOf("e2"), rows!!.rows.map { it.invitation?.eid })
    }
}
