package shared

import android.content.Context
import android.app.PictureInPictureParams
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prirero.android.databinding.ActivityVideoCallBinding
import o.PictureInPictureHost

/**
 * The video call screen a conversation opens (job 40): it joins the call of [EXTRA_SESSION_ID]
 * (a new call when null) for the conversation [EXTRA_CONVERSATION_ID]; the call UI fills
 * videoCallContainer.
 */
class VideoCallActivity : AppCompatActivity(), CallEndListener, PictureInPictureHost {

    lateinit var binding: ActivityVideoCallBinding
        private set

    val sessionId: String?
        get() = intent.getStringExtra(EXTRA_SESSION_ID)

    val conversationId: String?
        get() = intent.getStringExtra(EXTRA_CONVERSATION_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /** The call keeps running in a picture-in-picture window (e.g. while a document opened from the call shows). */
    override fun enterPictureInPicture() {
        enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    }

    /** Leaving the call closes the screen. */
    override fun onCallEnded() {
        finish()
    }

    companion object {
        const val EXTRA_SESSION_ID = "session_id"
        const val EXTRA_CONVERSATION_ID = "conversation_id"

        @JvmStatic
        fun createIntent(context: Context, sessionId: String?, conversationId: String?): Intent =
            Intent(context, VideoCallActivity::class.java)
                .putExtra(EXTRA_SESSION_ID, sessionId)
                .putExtra(EXTRA_CONVERSATION_ID, conversationId)
    }
}
