package com.prirero.android.adapters.decoration

import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * The id of the first loaded row that is still running or yet to come: its end time (its start when
 * it has no end) is not past. Times are a day's "H:mm" / "HH:mm" or epoch seconds / milliseconds;
 * rows without a readable time are skipped. Null when every row is over.
 */
fun findCurrentOrNextSessionId(adapter: AgendaDayRecyclerAdapter): String? {
    val nowMillis = System.currentTimeMillis()
    val nowTime = LocalTime.now()
    for (row in adapter.snapshot().items) {
        val time = row.end?.takeIf { it.isNotBlank() } ?: row.start ?: continue
        val notPast = time.trim().toLongOrNull()?.let { epoch ->
            val millis = if (epoch < 100_000_000_000L) epoch * 1000 else epoch
            millis >= nowMillis
        } ?: parseTime(time)?.let { !it.isBefore(nowTime) } ?: continue
        if (notPast) {
            return row.id
        }
    }
    return null
}

private fun parseTime(text: String): LocalTime? = try {
    LocalTime.parse(text.trim(), DateTimeFormatter.ofPattern("H:mm"))
} catch (e: Exception) {
    null
}
