package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.lock.data.LockProperties
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.Serializable

/**
 * An installed (or invited) event: one row of the Room `events` table, as the activation API returns
 * it. The constructor takes the columns in table order (the DAO builds it positionally).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PrireRoEvent(
    val eid: String? = null,
    val pid: String? = null,
    val appEIDPID: String? = null,
    val actCode: String? = null,
    val authKey: String? = null,
    val imgUrl: String? = null,
    val isActivating: Boolean = false,
    val isInvitation: Boolean = false,
    val isTestEvent: Boolean = false,
    val languages: List<String>? = null,
    val mixPanelPID: String? = null,
    val activationUUID: String? = null,
    val privateKey: String? = null,
    val manifest: Map<String, Any>? = null,
    val nodeUrl: String? = null,
    val parentEvent: String? = null,
    val categoryId: String? = null,
    val eventDescription: Map<String, Any>? = null,
    val eventSettings: Map<String, Any>? = null,
    val eventConfig: Map<String, Any>? = null,
    val i18n: Map<String, Any>? = null,
    var user: User? = null,
    val timeZoneName: String? = null,
    val stage: String? = null,
    var activeEvent: Boolean = false,
    val isActivationStoryboardChecked: Boolean = false,
    val streamID3Enabled: Map<String, Any>? = null,
    val anonymizedPid: String? = null,
) : Serializable {

    /** The node's API base, when the activation gives one apart from nodeUrl. Not stored. */
    var nodeApiUrl: String? = null

    /** The bootstrap map of the current run (navs, analytics_endpoint, error_reporting, config). Not stored. */
    @JsonIgnore
    @Transient
    var bootstrapData: Map<String, Any>? = null

    /** What the activation server told about the event's node (set by the bootstrap). Not stored. */
    @JsonIgnore
    @Transient
    var nodeInfo: NodeInfo? = null

    /** The node session of the current run (set by the bootstrap). Not stored. */
    @JsonIgnore
    @Transient
    var sessionData: Session? = null

    /** The event's Mixpanel project (its token). */
    @get:JsonIgnore
    val mixpanelToken: String
        get() = mixPanelPID.orEmpty()

    /** Whether the event's analytics leave the person out (the event gives an anonymized pid). */
    @get:JsonIgnore
    val isAnonymousAnalytics: Boolean
        get() = !anonymizedPid.isNullOrEmpty()

    /** Headers every request to the event node carries. */
    @get:JsonIgnore
    val serverAuthHeaders: Map<String, String>
        get() = mapOf(AUTH_KEY_HEADER to authKey.orEmpty())

    /** The node database of this event (`nodeUrl/dbnode-ev-<eid>`). */
    @get:JsonIgnore
    val remoteDbName: String
        get() = "dbnode-ev-$eid"

    @get:JsonIgnore
    val userFirstName: String?
        get() = user?.firstName

    @get:JsonIgnore
    val userLastName: String?
        get() = user?.lastName

    /** The event lock settings ("event_lock" in the event settings); all defaults (unlocked) when absent. */
    @get:JsonIgnore
    val eventLockProperties: LockProperties
        get() {
            @Suppress("UNCHECKED_CAST")
            return LockProperties(eventSettings?.get(EVENT_LOCK_KEY) as? Map<String, Any>)
        }

    @get:JsonIgnore
    val isEventLocked: Boolean
        get() = eventLockProperties.isLockEnabled

    @get:JsonIgnore
    val timeZone: DateTimeZone
        get() = timeZoneName?.let { runCatching { DateTimeZone.forID(it) }.getOrNull() } ?: DateTimeZone.UTC

    /** The event's start from its description ("start_date"), or [UNKNOWN_DATE_TIME]. */
    @get:JsonIgnore
    val startDateTime: DateTime
        get() = dateOf("start_date")

    @get:JsonIgnore
    val endDateTime: DateTime
        get() = dateOf("end_date")

    private fun dateOf(key: String): DateTime {
        val value = eventDescription?.get(key) ?: return UNKNOWN_DATE_TIME
        return runCatching {
            if (value is Number) DateTime(value.toLong() * 1000, timeZone) else DateTime(value.toString(), timeZone)
        }.getOrDefault(UNKNOWN_DATE_TIME)
    }

    companion object {
        private const val serialVersionUID = 1L
        private const val AUTH_KEY_HEADER = "X-Auth-Key"
        private const val EVENT_LOCK_KEY = "event_lock"

        /** Marks a missing start or end; compared by reference. */
        val UNKNOWN_DATE_TIME: DateTime = DateTime(0L, DateTimeZone.UTC)
    }
}
