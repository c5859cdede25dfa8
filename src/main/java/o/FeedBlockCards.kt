/*
 * Three mappers walk a block item's element sequence once, in order, and turn each known element
 * kind into its card part, skipping any other kind. A nested InlineElement recurses, so replies of
 * replies nest to any depth. A missing script becomes NoFeedAction through orNone. A missing id
 * becomes an empty card id, while the meta map keeps the raw id, which may be null.
 */
package o

import app.CommentActionElement
import app.CommentActivity
import app.CommentAttachmentElement
import app.CommentAuthorElement
import app.CommentFooterElement
import app.CommentHashtag
import app.CommentHeaderElement
import app.CommentLinkElement
import app.CommentMenuElement
import app.CommentMenuItem
import app.CommentReplyElement
import app.CommentTextElement
import app.FeedCommentData
import com.fasterxml.jackson.databind.JsonNode
import mapping.AttachmentElement
import mapping.AuthorHeader
import mapping.BodyElement
import mapping.CommentBlockItem
import mapping.ContextualMenu
import mapping.Element
import mapping.FooterActionButton
import mapping.FooterBlockButton
import mapping.InlineElement
import mapping.LoadPreviousElement
import mapping.ModeratorButtons
import mapping.SupplementaryElement
import mapping.TopicBlockItem
import mapping.TopicBodyElement

// The home feed's feed_topic and feed_comment items (mapping.TopicBlockItem / CommentBlockItem, made by
// mapping.toBlockItem) as the cards draw them: a topic as o.FeedPostCard's FeedPost, a comment as app.FeedComment's
// FeedCommentData, and each reply (a feed_inline block) as o.FeedPostItem's FeedPost. Each element keeps its script;
// the action name is the kind of element.

/** This topic as a post card of block style [style] (its replies under it). */
fun TopicBlockItem.toFeedPost(style: JsonNode): FeedPost {
    // Parts keep the elements' order, so the card draws them in the order the block lists them.
    val parts = mutableListOf<Any>()
    elements.forEach { element ->
        when (element) {
            is SupplementaryElement -> parts += FeedHeader(element.text, element.iconUrl, "feed_supplementary", element.action.orNone())
            is TopicBodyElement -> parts += FeedPostContent(
                element.title,
                element.channel?.let { FeedHeadline(it.preposition, it.name) },
                element.time,
                element.imageUrl,
                null,
                element.aspectRatio,
                element.showFullText,
                element.description,
                element.links.map { FeedHashtag(it.label.orEmpty(), it.startIndex, it.action) },
                "feed_topic",
                element.blockAction.orNone()
            )
            is AttachmentElement -> parts += FeedLink(element.iconUrl, element.title, element.subtitle, "feed_attachment", element.action.orNone())
            is FooterActionButton -> parts += FeedTag(element.label, element.iconUrl, "feed_footer_action", element.action.orNone())
            is FooterBlockButton -> parts += FeedReaction(element.label, element.iconUrl, "feed_footer_block", element.action.orNone())
            is ModeratorButtons -> parts += FeedSummary(element.buttons.map {
                // Each moderator button keeps its selected flag, which the reaction view draws in
                // bold.
                FeedReaction(it.label, it.iconUrl, "feed_moderator", it.action.orNone(), it.isSelected)
            })
            is InlineElement -> parts += FeedComment(element.toFeedPost(id))
            else -> Unit
        }
    }
    // The topic's own id is passed to its replies as their feedId, so every nested reply reports
    // the topic's feed id in its meta.
    return FeedPost(id = id ?: "", elements = parts, style = style, meta = mapOf("feed_id" to id))
}

/** This comment as a comment card. */
fun CommentBlockItem.toFeedComment(): FeedCommentData = FeedCommentData(id ?: "", theme, commentParts(elements, id), id)

/** This reply (a feed_inline block) as the reply card draws it, in the feed [feedId]; its own replies nest in it. */
fun InlineElement.toFeedPost(feedId: String?): FeedPost {
    // Unlike the topic and comment mappers, reply links and buttons keep their scripts nullable,
    // and a null label becomes an empty string.
    val parts = mutableListOf<Any>()
    // A nested reply is added as a FeedPost part directly, not wrapped in FeedComment; it shares
    // the same feedId.
    elements.forEach { element ->
        when (element) {
            is AuthorHeader -> parts += PostAuthor(element.title, element.meta, element.avatarUrl, "feed_profile", element.feedProfile)
            is BodyElement -> parts += PostBody(
                element.message,
                element.links.map { PostTag(it.label.orEmpty(), it.startIndex, it.action) },
                element.imageUrl,
                if (element.imageUrl != null) "image" else null
            )
            is FooterActionButton -> parts += PostLink(element.label.orEmpty(), "feed_footer_action", element.action)
            is FooterBlockButton -> parts += PostButton(element.label.orEmpty(), element.iconUrl, "feed_footer_block", element.action)
            is LoadPreviousElement -> parts += PostFooterLink(element.label, "feed_load_previous", element.loadPrevious)
            is InlineElement -> parts += element.toFeedPost(feedId)
            else -> Unit
        }
    }
    // The meta carries the outer feed id, not this reply's own id, so a tap inside any depth of
    // replies reports the same feed.
    return FeedPost(id = id ?: "", elements = parts, threadAction = "feed_thread", meta = mapOf("feed_id" to feedId))
}

/**
 * Builds a comment card's parts. Unlike the topic mapper, it also maps LoadPreviousElement and
 * ContextualMenu, and its text part keeps the video URL.
 */
private fun commentParts(elements: Sequence<Element>, feedId: String?): List<Any> {
    val parts = mutableListOf<Any>()
    elements.forEach { element ->
        when (element) {
            is LoadPreviousElement -> parts += CommentHeaderElement(element.label, null, "feed_load_previous", element.loadPrevious)
            is SupplementaryElement -> parts += CommentHeaderElement(element.text, element.iconUrl, "feed_supplementary", element.action.orNone())
            is AuthorHeader -> parts += CommentAuthorElement(
                element.avatarUrl,
                element.title,
                element.meta,
                element.channel?.let { CommentActivity(it.preposition, it.name) },
                "feed_profile",
                element.feedProfile.orNone()
            )
            is ContextualMenu -> parts += CommentMenuElement(element.iconUrl, element.items.map {
                // Every menu item gets the action type feed_menu; an item without a script gets
                // NoFeedAction.
                CommentMenuItem(it.label, "feed_menu", it.action.orNone())
            })
            is BodyElement -> parts += CommentTextElement(
                element.message,
                element.showFullText,
                element.links.map { CommentHashtag(it.label.orEmpty(), it.startIndex, it.action) },
                element.imageUrl,
                element.videoUrl,
                element.aspectRatio
            )
            is AttachmentElement -> parts += CommentLinkElement(element.iconUrl, element.title, element.subtitle, "feed_attachment", element.action.orNone())
            is FooterActionButton -> parts += CommentActionElement(element.label, element.iconUrl, "feed_footer_action", element.action.orNone())
            is FooterBlockButton -> parts += CommentFooterElement(element.label, element.iconUrl, "feed_footer_block", element.action.orNone())
            is ModeratorButtons -> parts += CommentAttachmentElement(element.buttons.map {
                // Moderator buttons reuse the footer element type, grouped in one attachment
                // element, and keep their selected state.
                CommentFooterElement(it.label, it.iconUrl, "feed_moderator", it.action.orNone(), it.isSelected)
            })
            is InlineElement -> parts += CommentReplyElement(element.toFeedPost(feedId))
            else -> Unit
        }
    }
    // An element sequence with no known kinds gives an empty list.
    return parts
}

/**
 * A null script becomes the single shared NoFeedAction instance, so parts that need a non-null
 * script always get one.
 */
private fun com.prirero.android.models.AppScriptInfo?.orNone() = this ?: NoFeedAction
