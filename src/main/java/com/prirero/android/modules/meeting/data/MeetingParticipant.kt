package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** A meeting participant: the avatar, or the initials from the names when there is none. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingParticipant(
    @JsonProperty("image_url") val imageUrl: String = "",
    @JsonProperty("fname") val name: String = "",
    @JsonProperty("lname") val lastName: String = "",
    @JsonProperty("full_name") val fullName: String = ""
) : Serializable
