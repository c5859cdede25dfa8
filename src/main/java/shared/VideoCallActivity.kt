package shared

import android.content.Context
import android.app.PictureInPictureParams
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import com.prirero.android.databinding.ActivityVideoCallBinding
import com.prirero.android.ui.videocall.VideoCallFragment
import com.prirero.android.ui.videocall.detail.PaxListDetailBottomSheetFragment
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch
import o.Logger
import o.PictureInPictureHost
import o.SessionJoinLoader
import o.VideoCallController

/**
 * The video call screen a conversation opens: it joins the call of [EXTRA_SESSION_ID]
 * (a new call when null) for the conversation [EXTRA_CONVERSATION_ID] (o.SessionJoinLoader); once joined, the call
 * UI fills videoCallContainer: a navigation host whose start is VideoCallFragment (with the token, key and session
 * the join returned) and which opens the participant list (PaxListDetailBottomSheetFragment) over it.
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
        if (savedInstanceState == null) {
            lifecycleScope.launch {
                try {
                    SessionJoinLoader(VideoCallController.instance, sessionId, conversationId.orEmpty(), ::showCall).load()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // No call to show: the screen stays empty until the user leaves it
                    Logger.logError(e, "Unable to join the video call")
                }
            }
        }
    }

    /** The call screen, with the arguments of the join. */
    fun showCall(arguments: Bundle) {
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction()
            .replace(binding.videoCallContainer.id, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        val navController = host.navController
        navController.setGraph(navController.createGraph(startDestination = CALL) {
            fragment<VideoCallFragment>(CALL)
            dialog<PaxListDetailBottomSheetFragment>(PARTICIPANTS)
        }, arguments)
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

        /** The call's screens in its navigation host. */
        const val CALL = "video_call"
        const val PARTICIPANTS = "video_call/participants"

        @JvmStatic
        fun createIntent(context: Context, sessionId: String?, conversationId: String?): Intent =
            Intent(context, VideoCallActivity::class.java)
                .putExtra(EXTRA_SESSION_ID, sessionId)
                .putExtra(EXTRA_CONVERSATION_ID, conversationId)
    }
}
