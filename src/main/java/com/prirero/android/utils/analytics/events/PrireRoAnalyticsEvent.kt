/*
 * Base analytics event. Jackson serializes its getters under snake_case keys, and doNotTrack is
 * excluded from the output.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import o.AnalyticsEvent
import o.AnalyticsTracker

/**
 * Defaults are evaluated at each construction. jitter is drawn from 0 to 10000 inclusive, and
 * sessionId is read from the tracker's current session.
 */
open class PrireRoAnalyticsEvent(
        name: String,
        @get:JsonProperty("document_id") val docId: String,
        @get:JsonProperty("document_type") val docType: String?,
        @get:JsonProperty("app_version") val appVersion: String = "2.12.2",
        @JvmField val jitter: Long = (0L..10_000L).random(),
        @field:JsonIgnore @JvmField val doNotTrack: Boolean = false,
        @get:JsonProperty("session_id") val sessionId: String? = AnalyticsTracker.current().sessionId
) : AnalyticsEvent(name)
