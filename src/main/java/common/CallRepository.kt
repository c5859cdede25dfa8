package common

/**
 * The video call's screen state kept across its dialogs: [State.pendingUnmute] is set while an unmute the
 * moderator asked for waits for the participant's answer; hanging up clears it.
 */
class CallRepository private constructor() {

    class State {
        @Volatile
        var pendingUnmute: Boolean = false
    }

    val state = State()

    companion object {
        private val instance by lazy { CallRepository() }

        /** The app's one call state. */
        @JvmStatic
        fun get(): CallRepository = instance
    }
}
