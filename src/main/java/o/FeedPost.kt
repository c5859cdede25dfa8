package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * One post of the Compose feed (o.FeedPostCard, o.FeedPostItem.render): its elements in the order they arrived (the
 * renderers pick them by type: PostAuthor, PostBody, PostLink, PostButton, PostFooterLink, the card's Feed* elements,
 * and nested FeedPost replies), its block style (the colour keys such as "background_color_topic"), the feed's meta
 * data handed to the comments, and the action type reported by its "show this thread" link.
 */
data class FeedPost(
    val id: String = UUID.randomUUID().toString(),
    val elements: List<Any> = emptyList(),
    val threadAction: String = "",
    val style: JsonNode = JsonNodeFactory.instance.objectNode(),
    val meta: Map<String, Any?> = emptyMap(),
)

/** The post's author line: avatar, name, subtitle; a tap reports [action] with [actionInfo]. */
data class PostAuthor(
    val name: String?,
    val subtitle: String?,
    val avatarUrl: String?,
    val action: String,
    val actionInfo: AppScriptInfo?,
)

/** A hashtag in a post's text: the tag, its character position, and the script a tap runs. */
data class PostTag(val text: String, val position: Int, val info: AppScriptInfo?)

/** The post's text with its hashtags and optional media (URL, type, title). */
data class PostBody(
    val text: String?,
    val tags: List<PostTag> = emptyList(),
    val mediaUrl: String? = null,
    val mediaType: String? = null,
    val mediaTitle: String? = null,
)

/** A link row under the post's text. */
data class PostLink(val label: String, val action: String, val actionInfo: AppScriptInfo?)

/** An action button under the post (optional icon and a label). */
data class PostButton(val label: String, val iconUrl: String?, val action: String, val actionInfo: AppScriptInfo?)

/** The footer link at the end of the post's button row. */
data class PostFooterLink(val label: String, val action: String, val actionInfo: AppScriptInfo?)
