package app

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.MainApplication

/** Tells the app that a meeting was created, as a local broadcast carrying the meeting's id. */
object MeetingResultSender {

    const val ACTION_MEETING_CREATED = "com.prirero.android.MEETING_CREATED"
    const val EXTRA_UUID = "uuid"

    @JvmStatic
    fun send(uuid: String?) {
        LocalBroadcastManager.getInstance(MainApplication.context)
            .sendBroadcast(Intent(ACTION_MEETING_CREATED).putExtra(EXTRA_UUID, uuid))
    }
}
