/*
 * Runs a pushed chat message through NewMessageHandler against an in-memory Room database and
 * checks the notification that Robolectric's notification manager records. setUp swaps the shared
 * PushRepository instance for one that serves this database, and tearDown puts the earlier
 * instance back, so each test sees only its own stored event. The event is inserted before handle
 * runs so that the message's eid and pid match a stored row.
 */
package o

import android.app.NotificationManager
import android.content.Context
import androidx.room.Room
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.services.gcm.content.DisplayMessageContent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A pushed chat message (json_content of type display_notification) for a stored event,
 * with no handle-message script, is shown as the standard message notification.
 */
@RunWith(RobolectricTestRunner::class)
class NewMessageHandlerTest {
    private lateinit var db: PrireRoDB
    /**
     * This is captured when the test instance is built, before setUp replaces the shared instance,
     * so tearDown can restore it.
     */
    private val previousRepository = PushRepository.instance

    @Before
    fun setUp() {
        // allowMainThreadQueries lets runBlocking on the test thread use the database without Room
        // rejecting main-thread access.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java)
            .allowMainThreadQueries().build()
        PushRepository.instance = PushRepository { db }
    }

    @After
    fun tearDown() {
        PushRepository.instance = previousRepository
        db.close()
    }

    @Test
    fun pushedMessageWithoutHandlerScriptShowsTheMessageNotification() {
        // every column of the events table is NOT NULL
        val event = PrireRoEvent(
            eid = "e1", pid = "p1", appEIDPID = "e1-p1", actCode = "", authKey = "", imgUrl = "",
            languages = emptyList(), mixPanelPID = "", activationUUID = "", privateKey = "", manifest = emptyMap(),
            nodeUrl = "http://127.0.0.1:1", parentEvent = "", categoryId = "",
            eventDescription = emptyMap(), eventSettings = emptyMap(), eventConfig = emptyMap(), i18n = emptyMap(),
            user = User(), timeZoneName = "", stage = "", streamID3Enabled = emptyMap(), anonymizedPid = ""
        )
        runBlocking { db.prireRoDao().insertEvent(event) }

        val json = """{"notification_type":"display_notification","eid":"e1","pid":"p1","data":{
            "notification_id":"conv-1","message":{"title":"Ada","body":"Hello"},
            "notification_js_info":{"path":"chats/open","params":{}}}}"""
        // parseContent returns a general content type, so this cast throws ClassCastException if
        // display_notification maps to another content class.
        NewMessageHandler(NotificationHandler.parseContent(json) as DisplayMessageContent).handle()

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification may be posted off the test thread, so this loop polls every 50 ms for
        // up to 10 seconds; on a timeout the size check below fails instead of the test hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(manager).allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        val shown = shadowOf(manager).allNotifications
        assertEquals(1, shown.size)
        assertEquals("Ada", shadowOf(shown[0]).contentTitle.toString())
        assertEquals("Hello", shadowOf(shown[0]).contentText.toString())
    }
}
