package o

import androidx.room.withTransaction
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The stored events as the push handlers (o.NotificationHandler) and app.ActiveEventManager see
 * them: the Room database's events and accounts, the open event, and the node calls a push asks for.
 */
class PushRepository(private val db: () -> PrireRoDB) {

    val database: PrireRoDB get() = db()

    private val dao get() = database.prireRoDao()

    /** The open event (AppServices.event); fails while none is open. */
    val currentEvent: PrireRoEvent get() = AppServices.activeEvent

    suspend fun listOrEmpty(): List<PrireRoEvent> = dao.getEvents()

    suspend fun findEvent(eid: String?, pid: String?): PrireRoEvent? = dao.getEvent(eid, pid)

    suspend fun getActiveEvent(): PrireRoEvent? = dao.getActiveEvent()

    /** How many stored events are marked active (0: none). */
    suspend fun getActiveEventState(): Int = dao.getEvents().count { it.activeEvent }

    suspend fun countEvents(): Int = dao.getEventCount() ?: 0

    /** Invitations not yet accepted. */
    suspend fun countPendingEvents(): Int = dao.getInvitationsFlow().first().size

    suspend fun delete(event: PrireRoEvent) = dao.deleteEvent(event)

    suspend fun WriteObject(account: DBAccount) = database.withTransaction { dao.insertAccount(account) }

    /** Tells the node that the event is removed from this device: a POST to [url] with [headers]. */
    suspend fun sendEventRemoval(url: String, headers: Map<String, String?> = emptyMap()) = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).post("{}".toRequestBody(JSON))
        headers.forEach { (name, value) -> if (value != null) request.header(name, value) }
        AppServices.httpClient().newCall(request.build()).execute().close()
    }

    /** An app script's body: its params plus what every script call carries (see AppScriptsExecutor.run). */
    fun withDefaults(params: Map<String, Any?>): Map<String, Any?> = LinkedHashMap(params).apply {
        put("platform", "android")
        put("env", "native")
        put("timezone", TimeZone.getDefault().id)
        put("lang", Locale.getDefault().language)
        put("version", AppScriptsExecutor.VERSION)
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /** Over the app's database (AppComponents); tests may put one over an in-memory database here. */
        @JvmStatic
        var instance: PushRepository = PushRepository { AppComponents.database() }
    }
}
