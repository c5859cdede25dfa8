/*
 * Normalises a push notification from either a job's extras bundle or a plain map into public
 * read-only fields. Both constructors apply the same rules: text fields default to empty, the
 * title gets a fixed fallback, and the message takes the first non-empty value of subtitle, body
 * and text. Sound, vibrate and led pass through unconverted. Only urls is read differently: the
 * bundle path reads a string array directly, while the map path accepts either a list or a single
 * value.
 */
package o

import android.app.job.JobParameters
import com.prirero.android.helpers.CouchTyper
import o.MainApplication as AppContextProvider

public class NotificationPayload {

    @JvmField
    public val status: String
    @JvmField
    public val eid: String
    @JvmField
    public val pid: String
    @JvmField
    public val title: String
    @JvmField
    public val message: String
    @JvmField
    public val sound: Any?
    @JvmField
    public val vibrate: Any?
    @JvmField
    public val led: Any?
    @JvmField
    public val urls: Array<String>
    @JvmField
    public val timestamp: Int?

    public constructor(params: JobParameters) {
        // A missing or null key becomes an empty string, and any other value is stored through its
        // toString.
        status = params.extras.get("status")?.toString() ?: ""
        eid = params.extras.get("eid")?.toString() ?: ""
        pid = params.extras.get("pid")?.toString() ?: ""
        // An absent or empty title is replaced with the fixed default text.
        title = (params.extras.get("title")?.toString() ?: "").let {
            if (it.isNullOrEmpty()) {
                AppContextProvider.instance.applicationContext
                "Eventia"
            } else it
        }
        // For example, with no subtitle, an empty body and text "Hi", the message is "Hi".
        message = (params.extras.get("subtitle")?.toString() ?: "").let {
            if (it.isNullOrEmpty()) params.extras.get("body")?.toString() ?: "" else it
        }.let {
            if (it.isNullOrEmpty()) params.extras.get("text")?.toString() ?: "" else it
        }
        sound = params.extras.get("sound")
        vibrate = params.extras.get("vibrate")
        led = params.extras.get("led")
        // Bundle.getStringArray gives null when the key is absent or does not hold a String array,
        // so urls is then empty.
        urls = params.extras.getStringArray("urls") ?: emptyArray()
        timestamp = CouchTyper.toIntOrNull(params.extras.get("timestamp"))
    }

    @Suppress("UNCHECKED_CAST")
    public constructor(params: Map<String, Any?>) {
        status = params["status"]?.toString() ?: ""
        eid = params["eid"]?.toString() ?: ""
        pid = params["pid"]?.toString() ?: ""
        title = (params["title"]?.toString() ?: "").let {
            if (it.isNullOrEmpty()) {
                AppContextProvider.instance.applicationContext
                "Eventia"
            } else it
        }
        message = (params["subtitle"]?.toString() ?: "").let {
            if (it.isNullOrEmpty()) params["body"]?.toString() ?: "" else it
        }.let {
            if (it.isNullOrEmpty()) params["text"]?.toString() ?: "" else it
        }
        sound = params["sound"]
        vibrate = params["vibrate"]
        led = params["led"]
        // A single value is wrapped into a one-element list
        urls = ((params["urls"]?.let { if (it is List<*>) it else listOf(it) } ?: emptyList<Any?>()) as Collection<String>).toTypedArray()
        timestamp = CouchTyper.toIntOrNull(params["timestamp"])
    }
}
