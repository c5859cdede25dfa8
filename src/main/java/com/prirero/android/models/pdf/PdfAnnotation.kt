/*
 * Holds one PDF annotation as a JSON-mapped record: page, type and timestamp have no defaults,
 * while quad points, highlighted text, a rect, a note position, contents and a color are optional.
 */
package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL leaves null fields such as rect, pos_x and pos_y out of serialized JSON, but empty
 * strings and empty lists are still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class PdfAnnotation(
    @JsonProperty("page")
    val page: Int,
    @JsonProperty("quad_points")
    val quadPoints: List<QuadPoints> = emptyList(),
    @JsonProperty("type")
    val type: String,
    @JsonProperty("timestamp")
    val timeStamp: Long,
    @JsonProperty("highlighted_text")
    val highlightedText: String = "",
    @JsonProperty("rect")
    val highlightPdfRect: PdfRect? = null,
    @JsonProperty("pos_x")
    val notePosX: Float? = null,
    @JsonProperty("pos_y")
    val notePosY: Float? = null,
    @JsonProperty("contents")
    val contents: String = "",
    @JsonProperty("color")
    val color: String = "#ff0000"
)
