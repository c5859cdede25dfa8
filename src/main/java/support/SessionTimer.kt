package support

import android.os.SystemClock

/** When the user last brought the app to or from the foreground (touched on every resume and pause). */
class SessionTimer private constructor() {

    @Volatile
    var lastTouched: Long = 0L
        private set

    fun touch() {
        lastTouched = SystemClock.elapsedRealtime()
    }

    companion object {
        private val instance = lazy { SessionTimer() }

        @JvmStatic
        fun lazyInstance(): Lazy<SessionTimer> = instance
    }
}
