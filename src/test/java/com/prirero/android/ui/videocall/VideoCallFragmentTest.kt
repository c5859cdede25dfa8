package com.prirero.android.ui.videocall

import android.media.AudioManager
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.ui.videocall.detail.PaxListDetailBottomSheetFragment
import com.prirero.givdemo15.R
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
 * The call screen, given the token, key and session a join returns, builds the OpenTok session on the
 * served SDK and connects it; with no engine here the connection fails, and the SDK's error reaches the call's
 * session listener (o.VideoCallSessionListener, which logs it). The participants button opens the participant list (the own entry while no one else is in).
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
        // the open event, as o.EventBootstrapper.onEventReady hands it to the loaders' client
        Providers.apiClient.event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = "http://127.0.0.1:1")
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java).setup().get()
        // what the join hands on (o.SessionJoinLoader's onJoined); its URLs are hidden, so the try starts here
        activity.showCall(VideoCallFragment.createArguments("T1==token", "key-1", "session-1"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("session-1", VideoCallController.instance.session()?.sessionId)
        assertTrue(ShadowLog.getLogs().any { it.msg.orEmpty().startsWith("onError:") })

        // the participants button opens the participant list over the call; its close goes back to the call
        activity.findViewById<View>(R.id.fab_pax_list).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        assertEquals(VideoCallActivity.PARTICIPANTS, host.navController.currentDestination?.route)
        val sheet = host.childFragmentManager.fragments.filterIsInstance<PaxListDetailBottomSheetFragment>().single()
        assertEquals(1, sheet.requireView().findViewById<RecyclerView>(R.id.list).adapter?.itemCount)
        sheet.requireView().findViewById<View>(R.id.close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VideoCallActivity.CALL, host.navController.currentDestination?.route)
    }
}
