/*
 * Describes a virtual session read from JSON by Jackson, which skips unknown fields and leaves
 * missing flags false and the id empty. Provider and State strings go through their own
 * @JsonCreator parsers. The parsed state decides isLive, isPublished and isFinished, and the
 * provider decides is3rdParty.
 */
package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A virtual session as the node answers `GET live-stream/<id>`: what to play, its state and timing, and which of
 * Q&A, clapping and "who is watching" it offers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VirtualSession(
    @JsonProperty("_id") val id: String = "",
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("url") val url: String? = null,
    @JsonProperty("page_url") val page_url: String? = null,
    @JsonProperty("provider") val provider: Provider? = null,
    @JsonProperty("state") val state: State? = null,
    @JsonProperty("startTime") val startTime: Number? = null,
    @JsonProperty("alreadyStarted") val alreadyStarted: Boolean = false,
    @JsonProperty("qna") val qna: Boolean = false,
    @JsonProperty("clapping") val clapping: Boolean = false,
    @JsonProperty("whoIsWatching") val whoIsWatching: Boolean = false,
    @JsonProperty("anonymousEnabled") val anonymousEnabled: Boolean = false,
    @JsonProperty("qnaModerationEnabled") val qnaModerationEnabled: Boolean = false,
    @JsonProperty("cookies") val cookies: Map<String, String>? = null,
    @JsonProperty("analytic_params") val analyticParams: Map<String, Any?>? = null
) : Serializable {

    /**
     * Each of these state checks is false when state is null. That happens when "state" is missing
     * or when State.from does not recognise the string.
     */
    val isLive: Boolean get() = state == State.LIVE
    val isPublished: Boolean get() = state == State.PUBLISHED
    val isFinished: Boolean get() = state == State.FINISHED
    /**
     * An unknown or missing provider becomes DEFAULT, so it never counts as third party.
     */
    fun is3rdParty(): Boolean = provider == Provider.THIRD_PARTY

    enum class Provider {
        DEFAULT,
        STREAMLESS,
        THIRD_PARTY;

        /**
         * The parser turns hyphens into underscores and ignores case, so "third-party" gives
         * THIRD_PARTY. A null or unknown value gives DEFAULT, because equals(null) is false for
         * every constant.
         */
        companion object {
            /** Provider strings the app does not know are read as [DEFAULT]. */
            @JvmStatic
            @JsonCreator
            fun from(value: String?): Provider =
                values().firstOrNull { it.name.equals(value?.replace('-', '_'), ignoreCase = true) } ?: DEFAULT
        }
    }

    enum class State {
        SCHEDULED,
        LIVE,
        PUBLISHED,
        FINISHED;

        /**
         * Unlike Provider, there is no fallback and no hyphen replacement here. An unknown string
         * such as "paused" gives null, so none of the is-checks hold.
         */
        companion object {
            @JvmStatic
            @JsonCreator
            fun from(value: String?): State? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
        }
    }
}
