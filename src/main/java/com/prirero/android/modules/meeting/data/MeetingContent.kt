package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockContent

/**
 * A meeting block: title, place, start and end in epoch seconds (0 when unknown), the user's
 * answer and the participants.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MeetingContent : BlockContent() {

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("location")
    var location: String? = null

    @JsonProperty("start_time")
    var startTime: Long = 0

    @JsonProperty("end_time")
    var endTime: Long = 0

    /** The user's answer: "yes", "no" or "maybe". */
    @JsonProperty("status")
    var status: String? = null

    @JsonProperty("participants")
    var participants: List<MeetingParticipant> = emptyList()
}
