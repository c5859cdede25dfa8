package o

import androidx.room.Room
import app.ApiService
import app.EventRepository
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.standin.StandInBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import java.net.CookieManager

/**
 * The sync of a new event by its code. EventSyncRunner stops at PrireRoDao.getActiveEvent's hidden column; the
 * test begins behind it with no current event, where the runner calls fetchEvent with o.ServerConfig's base. A known
 * code's event and node info come from the stand-in and its bootstrap runs, up to the node's hidden session URL
 * builder (ReflectiveRequestTaskC); an unknown code's error goes to onError.
 */
@RunWith(RobolectricTestRunner::class)
class EventSyncTest {

    private val backend = StandInBackend()
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        ServerConfig.overrideDsUrl = null
        backend.close()
        db.close()
    }

    @Test
    fun knownCodeBootstrapsItsEventAndUnknownCodeReportsTheError() {
        backend.addEvent(StandInBackend.Event("e1", "p1", "ACT1", mapOf()))
        ServerConfig.overrideDsUrl = backend.url()
        val api = Retrofit.Builder().baseUrl("https://www.eventapp.example/").addConverterFactory(EventRepository.converter())
            .build().create(ApiService::class.java)
        val connector = EventConnector(EventRepository(api, db), CookieManager())
        val errors = mutableListOf<Pair<String?, Int>>()
        fun sync(code: String) = runBlocking {
            connector.fetchEvent(code, ServerConfig.getBaseUrl(), "", {}, { t, code -> errors += t.message to code })
        }

        val stop = assertThrows(NullPointerException::class.java) { sync("ACT1") }
        assertTrue(stop.stackTraceToString().contains(ReflectiveRequestTaskC::class.java.name))
        assertEquals(emptyList<Pair<String?, Int>>(), errors)

        sync("NOPE")
        assertEquals(listOf("""{"error":"unknown_code"}""" to 404), errors)
    }
}
