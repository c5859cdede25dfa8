/*
 * Routes call-session events to the video call fragment: an unmute request, a kick-out or a mute
 * each opens its matching screen, and any other event is ignored.
 */
package com.prirero.android.ui.videocall

import kotlinx.coroutines.flow.FlowCollector
import common.CallSession

internal class CallEventCollector(
    private val fragment: VideoCallFragment
) : FlowCollector<CallSession.Event> {
    override suspend fun emit(value: CallSession.Event) = when (value) {
        CallSession.UnmuteRequest -> fragment.showUnmuteDialog()
        CallSession.KickedOut -> fragment.showKickedOut()
        CallSession.Muted -> fragment.showMuted()
        else -> Unit
    }
}
