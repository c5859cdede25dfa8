/*
 * Posts a message notification through the NotificationHelper singleton and reads it back from the
 * shadow NotificationManager, using the id derived from the conversation key. It checks the title
 * and text taken from the message. It then checks the intent wrapped in the content PendingIntent.
 * The message notification state is reset after the test.
 */
package com.prirero.android.helpers

import android.app.NotificationManager
import android.content.Context
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.MessageInfo
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A chat-message notification is posted with a tap intent that brings PrireRoActivity up with the
 * notification action and the target event, person and message, which the tap routing reads.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {

    private val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @After
    fun tearDown() {
        // The helper keeps message notification state across calls, so it is reset and the next
        // test starts empty.
        NotificationHelper.resetMessageNotifications()
    }

    @Test
    fun messageNotificationTapOpensTheActivityForItsEvent() {
        // The MessageInfo is built from JSON by the app's own mapper.
        val message = ObjectMapperFactory.mapper().readValue("""{"title":"Bob","body":"Lunch?"}""", MessageInfo::class.java)

        NotificationHelper.Holder.getInstance().showMessageNotification("conv-3", message, null, TargetEventInfo("e2", "p7"))

        // The id is the String.hashCode of the conversation key, so a second post with the same
        // key replaces this notification.
        val notification = shadowOf(manager).getNotification("conv-3".hashCode())
        assertEquals("Bob", shadowOf(notification).contentTitle)
        assertEquals("Lunch?", shadowOf(notification).contentText)
        // savedIntent is the Intent that Robolectric recorded inside the PendingIntent.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.prirero.android.notification", tap.action)
        assertEquals(PrireRoActivity::class.java.name, tap.component!!.className)
        assertEquals("e2", tap.getStringExtra("event_id"))
        assertEquals("p7", tap.getStringExtra("person_id"))
        // The whole MessageInfo travels as one serializable extra.
        assertEquals("Lunch?", (tap.getSerializableExtra("message_info") as MessageInfo).body)
    }
}
