package app

import android.net.Uri
import android.widget.VideoView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.rememberImagePainter
import com.prirero.android.models.AppScriptInfo
import o.FeedPost
import o.FeedPostItem
import o.FeedReaction
import o.FeedReactionView
import o.FeedTag
import o.FeedTagView
import o.FeedHeader
import o.FeedHeaderView
import o.Hashtag
import o.ListParentAttributesCollector
import o.LinkFormatter
import o.LocalAppColors
import o.LocalNavTheme
import o.Translations
import o.formatFullName
import o.resolveImageUrl

// The parts of the feed's comment card (app.FeedComment): its data, its elements and the composables that draw them.

/** A comment of the feed: its block id, block style name, elements and the feed (block) it belongs to. */
data class FeedCommentData(val id: String, val style: String?, val elements: List<Any>, val feedId: String?)

/** The line above a comment: an icon and a text (the supplementary line, "load previous replies"). */
data class CommentHeaderElement(val text: String?, val iconUrl: String?, val action: String, val script: AppScriptInfo)

/** "<verb> <target>" after the author's name, e.g. "in Channel". */
data class CommentActivity(val verb: String?, val target: String?)

data class CommentAuthorElement(
    val avatarUrl: String?,
    val name: String?,
    val subtitle: String?,
    val activity: CommentActivity?,
    val action: String,
    val script: AppScriptInfo
)

data class CommentMenuItem(val label: String?, val action: String, val script: AppScriptInfo)

/** The "..." menu of a comment. */
data class CommentMenuElement(val iconUrl: String?, val items: List<CommentMenuItem>)

data class CommentHashtag(override val tag: String, override val position: Int, val script: AppScriptInfo?) : Hashtag

/** The comment's text with its linked words, and its picture or video at [mediaInfo] (the aspect ratio). */
data class CommentTextElement(
    val text: String?,
    val initiallyExpanded: Boolean,
    val hashtags: List<CommentHashtag>,
    val imageUrl: String?,
    val videoUrl: String?,
    val mediaInfo: Float
) {
    val hashtagTargets: List<CommentHashtag> get() = hashtags
}

/** A link row (an attachment): picture, title and address. */
data class CommentLinkElement(val imageUrl: String?, val title: String?, val url: String?, val action: String, val script: AppScriptInfo)

/** A button of the row above the divider (the footer actions). */
data class CommentActionElement(val label: String?, val iconUrl: String?, val action: String, val script: AppScriptInfo)

/** A button of the row under the divider (the footer block); [selected] for a moderator's chosen button. */
data class CommentFooterElement(val label: String?, val iconUrl: String?, val action: String, val script: AppScriptInfo,
                                val selected: Boolean = false)

/** The moderator's buttons under the comment. */
data class CommentAttachmentElement(val buttons: List<CommentFooterElement>)

/** A reply under the comment (a feed_inline block), drawn by o.FeedPostItem. */
data class CommentReplyElement(val post: FeedPost)

/** The gap of the feed cards, in dp. */
const val FeedSpacing = 16f

val LocalThemeColors get() = LocalAppColors
val LocalThemeNode get() = LocalNavTheme

fun translations() = Translations
fun resolveAssetUrl(url: String?): String? = url?.let { resolveImageUrl(it) }
fun avatarInitials(name: String): String = formatFullName(name)
fun formatLinkUrl(url: String): String = LinkFormatter.format(url)

@Composable
fun CommentHeader(header: CommentHeaderElement, onAction: (String, AppScriptInfo) -> Unit) =
    FeedHeaderView(FeedHeader(header.text, header.iconUrl, header.action, header.script), onAction)

@Composable
fun CommentActionButton(action: CommentActionElement, onAction: (String, AppScriptInfo) -> Unit, style: TextStyle) =
    FeedTagView(FeedTag(action.label, action.iconUrl, action.action, action.script), onAction, style)

@Composable
fun CommentFooterButton(button: CommentFooterElement, onAction: (String, AppScriptInfo) -> Unit) =
    FeedReactionView(FeedReaction(button.label, button.iconUrl, button.action, button.script, button.selected), onAction)

@Composable
fun CommentAttachment(attachment: CommentAttachmentElement, onAction: (String, AppScriptInfo) -> Unit) {
    Row(Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp)) {
        attachment.buttons.forEach { CommentFooterButton(it, onAction) }
    }
}

@Composable
fun CommentReply(reply: CommentReplyElement, onAction: (String, AppScriptInfo) -> Unit, isLast: Boolean, feedId: String?) =
    FeedPostItem.render(reply.post.copy(meta = mapOf("feed_id" to feedId)), { type, info -> if (info != null) onAction(type, info) },
        false, false, null, currentComposer, 0, 0)

/** The comment's picture at its aspect ratio: a tap opens it full screen, or plays the video it shows. */
@Composable
fun CommentMedia(imageUrl: String, videoUrl: String?, aspectRatio: Float) =
    ListParentAttributesCollector.FullscreenImageButton(imageUrl, videoUrl, aspectRatio, videoUrl != null, currentComposer, 0, 0)

/** The selected comment's video, playing over its picture. */
@Composable
fun CommentVideoPlayer(isSelected: Boolean, commentId: String, videoUrl: String) {
    AndroidView(
        factory = { context -> VideoView(context).apply { tag = commentId; setVideoURI(Uri.parse(resolveAssetUrl(videoUrl))) } },
        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
        update = { view -> if (isSelected) view.start() else view.pause() }
    )
}
