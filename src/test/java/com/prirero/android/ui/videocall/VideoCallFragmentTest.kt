package com.prirero.android.ui.videocall

import android.media.AudioManager
import android.os.Looper
import core.ApiClient
import kotlinx.coroutines.flow.emptyFlow
import o.CachedResponse
import o.Providers
import o.VideoCallController
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioManager
import org.robolectric.shadows.ShadowLog
import shared.VideoCallActivity

/**
 * Job 40: the call screen, given the token, key and session a join returns, builds the OpenTok session on the
 * served SDK and connects it; with no engine here the connection fails, and the SDK's error reaches the call's
 * session listener (o.VideoCallSessionListener, which logs it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [VideoCallFragmentTest.DeviceAudioManager::class])
class VideoCallFragmentTest {

    /** The output properties a device's audio system reports (Robolectric's has none; the SDK's audio device reads them). */
    @Implements(AudioManager::class)
    class DeviceAudioManager : ShadowAudioManager() {
        @Implementation
        protected fun getProperty(key: String): String? = when (key) {
            AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE -> "48000"
            AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER -> "256"
            else -> null
        }
    }

    @After
    fun leaveCall() {
        VideoCallController.instance.setSession(null)
    }

    @Test
    fun joinedCallConnectsItsSession() {
        Providers.apiClient = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = emptyFlow<CachedResponse?>()
            override suspend fun insertResponse(response: CachedResponse) {}
        })
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java).setup().get()
        // what the join hands on (o.SessionJoinLoader's onJoined); its URLs are hidden, so the try starts here
        activity.supportFragmentManager.beginTransaction()
            .replace(activity.binding.videoCallContainer.id, VideoCallFragment::class.java,
                VideoCallFragment.createArguments("T1==token", "key-1", "session-1"))
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("session-1", VideoCallController.instance.session()?.sessionId)
        assertTrue(ShadowLog.getLogs().any { it.msg.orEmpty().startsWith("onError:") })
    }
}
