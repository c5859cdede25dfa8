/*
 * Opens the hang-up dialog over a real VideoCallActivity with a pending unmute set, presses its
 * hang-up button, and checks that the pending unmute is cleared and the activity is finishing.
 * Before the activity is built, the shared API client is replaced by one whose response store
 * holds nothing. CallRepository state is shared between tests, so the after-hook resets
 * pendingUnmute.
 */
package com.prirero.android.ui.videocall

import android.os.Looper
import android.widget.Button
import common.CallRepository
import core.ApiClient
import kotlinx.coroutines.flow.emptyFlow
import o.CachedResponse
import o.Providers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.VideoCallActivity

/** Video call: confirming the hang-up dialog drops the pending unmute, leaves the call and closes the call screen. */
@RunWith(RobolectricTestRunner::class)
class HangUpDialogFragmentTest {

    @After
    fun clearCallState() {
        CallRepository.get().state.pendingUnmute = false
    }

    @Test
    fun hangUpClosesTheCallScreen() {
        // Assigned before buildActivity, so this client is already in place while the activity
        // sets up.
        Providers.apiClient = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = emptyFlow<CachedResponse?>()
            override suspend fun insertResponse(response: CachedResponse) {}
        })
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java).setup().get()
        CallRepository.get().state.pendingUnmute = true
        val dialog = HangUpDialogFragment()
        dialog.show(activity.supportFragmentManager, "hang_up")
        // Runs the show transaction now, so requireView below finds the dialog's view.
        activity.supportFragmentManager.executePendingTransactions()

        dialog.requireView().findViewById<Button>(com.prirero.givdemo15.R.id.hang_up).performClick()
        // Idling the main looper lets work posted by the click run before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(CallRepository.get().state.pendingUnmute)
        assertTrue(activity.isFinishing)
    }
}
