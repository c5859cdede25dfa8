package o

import java.util.concurrent.ConcurrentHashMap

/** The values of the current viewing session (the live stream watched, ...), by key. */
class SessionTracker private constructor() {

    val storage: MutableMap<String, String> = ConcurrentHashMap()

    companion object {
        private val instance = SessionTracker()

        @JvmStatic
        fun getInstance(): SessionTracker = instance
    }
}
