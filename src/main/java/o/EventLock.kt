package o

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The lock the user set for one event: its code and whether fingerprint unlocking is on. Stored as JSON in
 * the secure preferences "event_lock_user_data_secure_preferences" under eid + pid (o.EventLockManager).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class EventLock @JvmOverloads constructor(
    @JsonProperty("lockPassword") var lockPassword: String? = null,
    @JsonProperty("useFingerprint") var useFingerprint: Boolean = false,
)
