package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import o.AnalyticsEvent
import o.AnalyticsTracker

open class PrireRoAnalyticsEvent(
        name: String,
        @JsonProperty("document_id") docId: String,
        @JsonProperty("document_type") docType: String?,
        @JsonProperty("app_version") appVersion: String = "2.12.2",
        @JvmField val jitter: Long = (0L..10_000L).random(),
        @field:JsonIgnore @JvmField val doNotTrack: Boolean = false,
        @JsonProperty("session_id") sessionId: String? = AnalyticsTracker.current().sessionId
) : AnalyticsEvent(name)
