/*
 * Holds one chat message's text, an optional image with its aspect ratio, an optional video and a
 * list of links, under an id that is also passed to ChatItem. The secondary constructor takes a
 * defaults bit mask so callers can leave some arguments at their defaults, and the private primary
 * constructor stores the resolved values. Equality, hashing and the string form all cover the same
 * seven fields, id included.
 */
package app

import java.util.UUID

/**
 * Example: defaults 96 sets bits 32 and 64, so links become an empty list and id a fresh random
 * UUID; without those bits, a null links or id throws NullPointerException.
 */
class Message private constructor(
    @JvmField val message: String?,
    private val showFullText: Boolean,
    @JvmField val imageUrl: String?,
    @JvmField val imageAspectRatio: Float?,
    @JvmField val videoUrl: String?,
    @JvmField val links: List<MessageLink>,
    private val id: String,
) : ChatItem(id, null, 0.toByte()) {

    // Bits set in [defaults] replace the matching argument with its default value.
    constructor(
        message: String?,
        showFullText: Boolean,
        imageUrl: String?,
        imageAspectRatio: Float?,
        videoUrl: String?,
        links: List<MessageLink>?,
        id: String?,
        defaults: Int,
    ) : this(
        message,
        if ((defaults and 2) != 0) true else showFullText,
        imageUrl,
        if ((defaults and 8) != 0) null else imageAspectRatio,
        videoUrl,
        if ((defaults and 32) != 0) emptyList() else links!!,
        if ((defaults and 64) != 0) UUID.randomUUID().toString() else id!!,
    )

    fun getMessage(): String? {
        return message
    }

    fun getShowFullText(): Boolean {
        return showFullText
    }

    fun getImageUrl(): String? {
        return imageUrl
    }

    fun getImageAspectRatio(): Float? {
        return imageAspectRatio
    }

    fun getVideoUrl(): String? {
        return videoUrl
    }

    fun getLinks(): List<MessageLink> {
        return links
    }

    override fun getId(): String {
        return id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Message) {
            return false
        }
        if (message != other.message) {
            return false
        }
        if (showFullText != other.showFullText) {
            return false
        }
        if (imageUrl != other.imageUrl) {
            return false
        }
        // Casting to Any? compares boxed Floats with equals, so two NaN ratios count as equal, and
        // 0.0 differs from -0.0.
        if (imageAspectRatio as Any? != other.imageAspectRatio as Any?) {
            return false
        }
        if (videoUrl != other.videoUrl) {
            return false
        }
        if (links != other.links) {
            return false
        }
        // Because id is compared too, two messages with identical content but different ids are
        // unequal.
        if (id != other.id) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0 and the boolean to 1 or 0; each field is then folded in as hash *
        // 31 + next, in the same order equals checks them, so equal messages hash equally.
        val messageHash = message?.hashCode() ?: 0
        val showFullTextHash = if (showFullText) 1 else 0
        val imageUrlHash = imageUrl?.hashCode() ?: 0
        val aspectRatioHash = imageAspectRatio?.hashCode() ?: 0
        return (((((messageHash * 31 + showFullTextHash) * 31 + imageUrlHash) * 31 + aspectRatioHash) * 31
                + (videoUrl?.hashCode() ?: 0)) * 31 + links.hashCode()) * 31 + id.hashCode()
    }

    override fun toString(): String {
        return "Message(message=" + message + ", showFullText=" + showFullText + ", imageUrl=" + imageUrl +
                ", imageAspectRatio=" + imageAspectRatio + ", videoUrl=" + videoUrl + ", links=" + links +
                ", id=" + id + ")"
    }
}
