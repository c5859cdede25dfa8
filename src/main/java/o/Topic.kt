/*
 * Immutable feed entry holding a topic's text, date, image or video, and its inline links. Through
 * TokenBase it carries an id and an optional action.
 */
package o

import common.FeedInfo
import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * Feed entry for a topic, with optional media and links.
 */
internal data class Topic private constructor(
    val topicTitle: String?,
    val topicSubtitle: String?,
    val feedInfo: FeedInfo?,
    val showFullText: Boolean,
    val date: String?,
    val imageUrl: String?,
    val imageAspectRatio: Float?,
    val videoUrl: String?,
    val links: List<FeedLink>,
    override val action: AppScriptInfo?,
    override val id: String
) : TokenBase(id = id, action = action) {

    /**
     * Public constructor. It gives each entry a fresh random UUID string as its id, so two topics
     * built with equal content are still unequal under data-class equality.
     */
    constructor(
        topicTitle: String?,
        topicSubtitle: String?,
        feedInfo: FeedInfo?,
        showFullText: Boolean,
        date: String?,
        imageUrl: String?,
        imageAspectRatio: Float?,
        videoUrl: String?,
        links: List<FeedLink>,
        action: AppScriptInfo?
    ) : this(
        topicTitle,
        topicSubtitle,
        feedInfo,
        showFullText,
        date,
        imageUrl,
        imageAspectRatio,
        videoUrl,
        links,
        action,
        UUID.randomUUID().toString()
    )

    /**
     * A link within the topic: its text, its start position and an optional action.
     */
    internal data class FeedLink(
        val text: String,
        val start: Int,
        val action: AppScriptInfo?
    )
}
