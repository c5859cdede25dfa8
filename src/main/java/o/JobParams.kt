package o

import android.app.job.JobParameters

/**
 * The extras of a scheduled notification job, as support.NotificationScheduler writes them:
 * status, eid, pid, title, subtitle, sound, vibrate, led, urls; "local_only" keeps the URLs from
 * being handed off. The flags count as set when present, whatever their value.
 */
class JobParams(jobParameters: JobParameters) {
    private val extras = jobParameters.extras

    @Suppress("DEPRECATION")
    val type: String? = extras.get("status")?.toString()
    val eventId: String? = extras.getString("eid")
    val personId: String? = extras.getString("pid")
    val title: String? = extras.getString("title")
    val body: String? = extras.getString("subtitle")
    val urls: Array<String> = extras.getStringArray("urls") ?: emptyArray()
    @Suppress("DEPRECATION")
    val localOnly: Any? = extras.get("local_only")
    @Suppress("DEPRECATION")
    val playSound: Any? = extras.get("sound")
    @Suppress("DEPRECATION")
    val vibrate: Any? = extras.get("vibrate")
    @Suppress("DEPRECATION")
    val light: Any? = extras.get("led")
}
