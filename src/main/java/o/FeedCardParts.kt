package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo

// The parts of the feed's post card (o.FeedPostCard) and comment card (app.FeedComment): the elements a post is made
// of, the composables that draw them (a reply by o.FeedPostItem), and the contrast theme their colours go through (the screen's AppColors).

typealias ContrastTheme = AppColors

/** The contrast theme of the screen being composed. */
val LocalContrastTheme get() = LocalAppColors

/** [default], or contrast mode's colour of [slot] while it is on. */
fun AppColors.contrastColor(default: Color, slot: ContrastModeColor, ignoreContrastMode: Boolean): Color =
    color(default, slot, ignoreContrastMode)

/** The text style of the block style's colour [key] (black where the style has none), through contrast mode. */
fun AppColors.textStyle(key: String, style: JsonNode, slot: ContrastModeColor): TextStyle =
    TextStyle(color = color(Color(ThemeHelper.getInstance().parseColor(style.path(key).asText(null), -16777216)), slot, false))

/** The block's "background_color" + [suffix] (white where it has none), through contrast mode. */
fun AppColors.backgroundColor(block: JsonNode, suffix: String, slot: ContrastModeColor): Color =
    color(Color(ThemeHelper.getInstance().parseColor(block.path("background_color$suffix").asText(null), -1)), slot, false)

/** [colors]' colour for [slot] over [default]; a null [ignoreContrastMode] follows contrast mode. */
fun AppColors.Companion.resolveColor(colors: AppColors, default: Color, slot: ContrastModeColor, ignoreContrastMode: Boolean?): Color =
    colors.color(default, slot, ignoreContrastMode == true)

/** An image path of the feed as a URL (a path goes under the open event's node). */
fun resolveImageUrl(url: String): String = url.getAvatarUrl(AppTheme.baseUrl(), false)

/** A link's address as a card shows it: without scheme, "www." and a closing slash. */
object LinkFormatter {
    fun format(url: String): String = url.substringAfter("://").removePrefix("www.").trimEnd('/')
}

/** The script of an element that has none: the cards hand it to nobody. */
val NoFeedAction = AppScriptInfo()

/** A linked word of a text: the word and where it starts. */
interface Hashtag {
    val tag: String
    val position: Int
}

/** The line above a post: an icon and a text; a tap runs its script. */
data class FeedHeader(val text: String?, val iconUrl: String?, val actionType: String, val appScript: AppScriptInfo)

/** "<actionText> <targetText>" after the author's name, e.g. "in Channel". */
data class FeedHeadline(val actionText: String?, val targetText: String?)

data class FeedHashtag(override val tag: String, override val position: Int, val appScript: AppScriptInfo?) : Hashtag

/** The post itself: its author line, its picture, its text with the linked words, and the script a tap runs. */
data class FeedPostContent(
    val authorName: String?,
    val headline: FeedHeadline?,
    val subtitle: String?,
    val headerImageUrl: String?,
    val authorId: String?,
    val headerImageOptions: Float,
    val isExpanded: Boolean,
    val body: String?,
    val hashtags: List<FeedHashtag>,
    val actionType: String,
    val appScript: AppScriptInfo
)

/** A link row under the post (an attachment): picture, title and address. */
data class FeedLink(val imageUrl: String?, val title: String?, val url: String?, val actionType: String, val appScript: AppScriptInfo)

/** A button of the row above the divider (the footer actions). */
data class FeedTag(val label: String?, val iconUrl: String?, val actionType: String, val appScript: AppScriptInfo)

/** A button of the row under the divider (the footer block: like, comment ...). */
data class FeedReaction(val label: String?, val iconUrl: String?, val actionType: String, val appScript: AppScriptInfo,
                        val selected: Boolean = false)

/** The moderator's buttons under the reactions. */
data class FeedSummary(val items: List<FeedReaction>)

/** A reply shown under the post (a feed_inline block), drawn by o.FeedPostItem. */
data class FeedComment(val post: FeedPost)

@Composable
private fun FeedButton(iconUrl: String?, label: String?, style: TextStyle, onClick: () -> Unit) {
    Row(Modifier.clickable(onClick = onClick).padding(end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        iconUrl?.takeIf { it.isNotEmpty() }?.let {
            Image(rememberImagePainter(resolveImageUrl(it)), null, Modifier.size(16.dp).padding(end = 4.dp))
        }
        Text(label ?: "", style = style)
    }
}

@Composable
fun FeedHeaderView(header: FeedHeader, onAction: (String, AppScriptInfo) -> Unit) {
    Box(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)) {
        FeedButton(header.iconUrl, header.text, TextStyle(color = Color(0xFF7D8082), fontSize = 12.sp)) {
            onAction(header.actionType, header.appScript)
        }
    }
}

@Composable
fun FeedTagView(tag: FeedTag, onAction: (String, AppScriptInfo) -> Unit, style: TextStyle) =
    FeedButton(tag.iconUrl, tag.label, style) { onAction(tag.actionType, tag.appScript) }

@Composable
fun FeedReactionView(reaction: FeedReaction, onAction: (String, AppScriptInfo) -> Unit) =
    FeedButton(reaction.iconUrl, reaction.label,
        TextStyle(fontSize = 14.sp, fontWeight = if (reaction.selected) FontWeight.Bold else FontWeight.Normal)) {
        onAction(reaction.actionType, reaction.appScript)
    }

@Composable
fun FeedSummaryView(summary: FeedSummary, onAction: (String, AppScriptInfo) -> Unit) {
    Row(Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp)) {
        summary.items.forEach { FeedReactionView(it, onAction) }
    }
}

/** A reply under a post, drawn by the feed's reply card (o.FeedPostItem) with the post's [meta]. */
@Composable
fun FeedCommentView(comment: FeedComment, onAction: (String, AppScriptInfo) -> Unit, isLast: Boolean, meta: Map<String, Any?>) =
    FeedPostItem.render(comment.post.copy(meta = meta), { type, info -> if (info != null) onAction(type, info) }, false, false, null,
        currentComposer, 0, 0)

/** The post's picture beside its author line, at its aspect ratio; a tap opens it full screen. */
@Composable
fun PostHeaderImage(url: String, authorId: String?, aspectRatio: Float) =
    ListParentAttributesCollector.FullscreenImageButton(url, null, aspectRatio, false, currentComposer, 0, 0)

/** The mark of the selected post's author menu, at the top end of its picture. */
@Composable
fun PostHeaderMenu(isSelected: Boolean, postId: String, authorId: String) {
    if (isSelected) {
        Text("\u22ee", Modifier.fillMaxWidth().padding(4.dp), fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * [text] with its [hashtags] (a word at its position) in [linkColor]; a tap on one reports its word and position.
 * A hashtag that the text does not hold there (a cut text) is left plain.
 */
@Composable
fun HashtagText(
    text: String,
    modifier: Modifier,
    linkColor: Color,
    style: TextStyle,
    hashtags: List<Hashtag>,
    onHashtagClick: (String, Int) -> Unit
) {
    val annotated: AnnotatedString = buildAnnotatedString {
        append(text)
        hashtags.forEachIndexed { index, hashtag ->
            if (hashtag.position >= 0 && text.startsWith(hashtag.tag, hashtag.position)) {
                val end = hashtag.position + hashtag.tag.length
                addStyle(SpanStyle(color = linkColor), hashtag.position, end)
                addStringAnnotation("hashtag", index.toString(), hashtag.position, end)
            }
        }
    }
    ClickableText(annotated, modifier, style) { offset ->
        annotated.getStringAnnotations("hashtag", offset, offset).firstOrNull()?.let {
            val hashtag = hashtags[it.item.toInt()]
            onHashtagClick(hashtag.tag, hashtag.position)
        }
    }
}
