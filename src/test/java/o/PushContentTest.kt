/*
 * Feeds raw json_content strings to NotificationHandler.parseContent and checks two things:
 * notification_type picks the typed content class, and snake_case keys under data fill camelCase
 * properties. The removal payload carries an extra key that its content class does not model, so
 * parsing has to accept fields it does not know.
 */
package o

import com.prirero.android.services.gcm.NotificationType
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * app.PushMessagingService parses a message's json_content with NotificationHandler.parseContent and hands
 * the typed content to the handler of its type; the handlers read the typed (snake_case) data.
 */
@RunWith(RobolectricTestRunner::class)
class PushContentTest {

    @Test
    fun pushTypesParseToTheirTypedContent() {
        val removal = NotificationHandler.parseContent(
            """{"notification_type":"event_removal","eid":"e1","pid":"p1",
               "data":{"post_removal_message":{"title":"Gone","body":"The event was removed"},"extra":1}}"""
        )
        assertTrue(removal is EventRemovalContent)
        // The event_removal type maps to NotificationType.EVEN_REMOVAL.
        assertEquals(NotificationType.EVEN_REMOVAL, removal.notificationType)
        assertEquals("Gone", (removal as EventRemovalContent).data.postRemovalMessage.title)

        val script = NotificationHandler.parseContent(
            """{"notification_type":"live_app_script","eid":"e1","pid":"p1","data":{
               "non_active_event_message":{"title":"Live","body":"Open the event"},
               "app_script_info":{"path":"live/start","params":{}}}}"""
        ) as LiveAppScriptContent
        // non_active_event_message and app_script_info are read as nonActiveEventMessage and
        // appScriptInfo.
        assertEquals("Open the event", script.data.nonActiveEventMessage.body)
        assertEquals("live/start", script.data.appScriptInfo.path)
    }
}
