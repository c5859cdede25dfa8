/*
 * Checks SessionChecker.checkSession against a JDK HttpServer that answers every request with 401.
 * The checker tries to renew the session through the Retrofit ApiService three times. Then it
 * removes the stored event through SessionRepository and sends a local teardown broadcast that
 * asks for the landing screen. The test inspects the request paths, the event count left in an
 * in-memory Room database, and the captured broadcast intents.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import app.ApiService
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.db.PrireRoDB
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.InetSocketAddress
import java.util.Collections

/** A node that refuses the session renewal three times (401) drops the stored event and tears it down. */
@RunWith(RobolectricTestRunner::class)
class SessionCheckerTest {
    private lateinit var server: HttpServer
    private lateinit var db: PrireRoDB
    /**
     * Synchronized because the server's handler thread adds paths while the test thread reads
     * them.
     */
    private val paths = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            paths.add(exchange.requestURI.path)
            // Every request, renewal or not, is refused with an empty 401.
            exchange.sendResponseHeaders(401, -1)
            exchange.close()
        }
        server.start()
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
        db.close()
        server.stop(0)
    }

    @Test
    fun threeRefusedRenewalsRemoveTheLastEventAndGoToLanding() {
        val node = "http://127.0.0.1:${server.address.port}"
        val event = PrireRoEvent(
            eid = "e1", pid = "p1", appEIDPID = "e1-p1", actCode = "", authKey = "k", imgUrl = "",
            languages = emptyList(), mixPanelPID = "", activationUUID = "", privateKey = "", manifest = emptyMap(),
            nodeUrl = node, parentEvent = "", categoryId = "",
            eventDescription = emptyMap(), eventSettings = emptyMap(), eventConfig = emptyMap(), i18n = emptyMap(),
            user = User(), timeZoneName = "", stage = "", streamID3Enabled = emptyMap(), anonymizedPid = ""
        )
        // The event is both stored and set as the open event, so there is one row to delete and
        // one event to renew.
        runBlocking { db.prireRoDao().insertEvent(event) }
        AppServices.event = event
        val context = RuntimeEnvironment.getApplication()
        val teardowns = mutableListOf<Intent>()
        // Registered before the check so that the teardown broadcast is captured; the action and
        // extra keys are plain strings matched literally.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) { teardowns.add(intent) }
        }, IntentFilter("SyncActivationUseCase.INTENT_TEARDOWN_EVENT"))
        // Retrofit requires a base URL that ends in a slash.
        val api = Retrofit.Builder().baseUrl("$node/").build().create(ApiService::class.java)

        val checker = SessionChecker(SessionRepository(PushRepository { db }), api, LocalBroadcastManager.getInstance(context))
        val valid = runBlocking { checker.checkSession() }
        // Idling the main looper delivers the local broadcast before the assertions run.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(valid)
        assertEquals(List(3) { "/api/v1/eid/e1/renew-session" }, paths)
        // getEventCount may return null, which is read here as zero rows.
        assertEquals(0, runBlocking { db.prireRoDao().getEventCount() ?: 0 })
        assertEquals(1, teardowns.size)
        // The extra defaults to false, so this check passes only if the checker set it to true.
        assertTrue(teardowns[0].getBooleanExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", false))
    }
}
