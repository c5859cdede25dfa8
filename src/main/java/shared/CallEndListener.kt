package shared

/** The host of a video call (VideoCallActivity): told when the user leaves the call from a dialog. */
fun interface CallEndListener {
    fun onCallEnded()
}
