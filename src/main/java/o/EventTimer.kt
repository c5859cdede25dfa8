package o

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/** Named stopwatches: [start] one, then [elapsed] tells the milliseconds since (0 for one never started). */
object EventTimer {
    private val starts = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun start(key: String) {
        starts[key] = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun elapsed(key: String): Long {
        val start = starts.remove(key) ?: return 0L
        return SystemClock.elapsedRealtime() - start
    }
}
