package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * An existing meeting as the server sends it in a "newmeeting_nav" document: start time in epoch
 * seconds, the chosen duration and the participants' rows.
 */
class MeetingData : Serializable {

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("location")
    var location: String? = null

    @JsonProperty("start_time")
    var startTime: Long? = null

    @JsonProperty("duration")
    var duration: Duration? = null

    @JsonProperty("notes")
    var notes: String? = null

    @JsonProperty("participants")
    var participants: List<Map<String, Any>> = emptyList()

    class Duration : Serializable {
        @JsonProperty("value")
        var value: Int = 0
    }
}
