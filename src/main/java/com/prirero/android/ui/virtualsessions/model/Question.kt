package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** One Q&A question of a live stream ("qna" items; GET live-stream/<id>/questions). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Question(
    @JsonProperty("id") val id: String,
    @JsonProperty("pid") val pid: String?,
    @JsonProperty("participant") val participant: String?,
    @JsonProperty("question") val question: String = "",
    @JsonProperty("status") val status: Status?,
    @JsonProperty("sent") val sent: Long,
) {
    enum class Status {
        highlighted,
        other;

        companion object {
            /** Status strings other than the ones the app acts on are read as [other]. */
            @JvmStatic
            @JsonCreator
            fun from(value: String?): Status = values().firstOrNull { it.name == value } ?: other
        }
    }
}
