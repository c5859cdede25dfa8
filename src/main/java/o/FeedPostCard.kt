/*
 * Renders one feed post as a vertical card, taking each kind of element from the post's mixed
 * element list by type. The order from top to bottom is fixed: the first header, the first content
 * block, every link, every tag, a divider, every reaction, the first summary and every comment.
 * Colours come from the post's style map and are passed through the contrast theme, so contrast
 * modes can replace them. Taps are forwarded to onAction as an action type plus script. The card's
 * only local state is the body's expanded flag, keyed by post id.
 */
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo

/**
 * Shared spacing unit; the link rows use half of it as inner padding, which is 8.dp.
 */
val FeedCardSpacing = 16.dp

/**
 * The default onAction ignores every tap; isLast only affects the final comment, and
 * selectedPostId only controls the header menu.
 */
@Composable
fun FeedPostCard(
    post: FeedPost,
    onAction: (String, AppScriptInfo) -> Unit = { _, _ -> },
    selectedPostId: String?,
    isLast: Boolean
) {
    // Only this style's colour is used in the headline spans, and it is the base style that the
    // subtitle copies.
    val topicTextStyle = LocalContrastTheme.current.textStyle("text_color_topic", post.style, ContrastModeColor.Foreground1)
    // The style value is null when the key is absent, because of the ?. chain; the parsed colour
    // is then mapped through the contrast theme for the Background3 role.
    val backgroundColor = LocalContrastTheme.current.contrastColor(
        Color(ThemeHelper.getInstance().parseColor(post.style.get("background_color_topic")?.asText(), -1)),
        ContrastModeColor.Background3,
        false
    )
    // Reads the same style key as topicTextStyle but is resolved separately through contrastColor,
    // and it is applied as the Text colour.
    val textColor = LocalContrastTheme.current.contrastColor(
        Color(ThemeHelper.getInstance().parseColor(post.style.get("text_color_topic")?.asText(), -16777216)),
        ContrastModeColor.Foreground1,
        false
    )
    // Modifier order matters here: the outer 8.dp vertical padding lies outside the background,
    // while the 12.dp top padding lies inside it.
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .background(backgroundColor, RectangleShape)
            .padding(top = 12.dp)
            .fillMaxWidth()
    ) {
        (post.elements.filter { it is FeedHeader }.firstOrNull() as FeedHeader?)?.let {
            // Any FeedHeader after the first is ignored, and no header row is drawn when there is
            // none.
            FeedHeaderView(it, onAction)
        }
        (post.elements.filter { it is FeedPostContent }.firstOrNull() as FeedPostContent?)?.let { content ->
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable { onAction(content.actionType, content.appScript) }
            ) {
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Each optional headline part gets a leading space only when it is non-empty.
                    // For example, an author "X" with action "liked" and an empty target renders
                    // as "X liked", with no trailing space.
                    if (!content.authorName.isNullOrEmpty()) {
                        Text(
                            buildAnnotatedString {
                                withStyle(SpanStyle(color = topicTextStyle.color, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                                    append(content.authorName ?: "")
                                }
                                withStyle(SpanStyle(color = topicTextStyle.color, fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
                                    append(content.headline?.actionText?.takeIf { it.isNotEmpty() }?.let { " " + it } ?: "")
                                }
                                withStyle(SpanStyle(color = topicTextStyle.color, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                                    append(content.headline?.targetText?.takeIf { it.isNotEmpty() }?.let { " " + it } ?: "")
                                }
                            },
                            color = textColor
                        )
                    }
                    // The subtitle is skipped when it is null or empty, and it is drawn bold at
                    // 12.sp over the topic style.
                    content.subtitle?.takeIf { it.isNotEmpty() }?.let {
                        Text(
                            it,
                            color = textColor,
                            fontWeight = FontWeight.Bold,
                            style = topicTextStyle.copy(color = textColor, fontSize = 12.sp)
                        )
                    }
                }
                // The image and the menu share this full-width Box, so the menu is drawn over the
                // image.
                Box(modifier = Modifier.fillMaxWidth()) {
                    content.headerImageUrl?.let {
                        PostHeaderImage(it, content.authorId, content.headerImageOptions)
                    }
                    // The menu appears only when this post is the selected one and authorId is
                    // non-null.
                    val isSelected by derivedStateOf { selectedPostId == post.id }
                    content.authorId?.takeIf { isSelected }?.let {
                        PostHeaderMenu(isSelected, post.id, it)
                    }
                }
            }
            // This row uses the same click target as the headline row, so tapping the body also
            // fires the content action.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable { onAction(content.actionType, content.appScript) }
            ) {
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Keyed by post id, so a card reused for a different post starts again from
                    // that post's isExpanded. Once expanded, nothing collapses it again.
                    var expanded by remember(post.id) { mutableStateOf(content.isExpanded) }
                    val linkColor = Color(ThemeHelper.getInstance().primaryColor)
                    // Collapsed bodies show only their first 200 characters.
                    val text = if (expanded) {
                        content.body ?: ""
                    } else {
                        (content.body ?: "").let { if (it.length > 200) it.take(200) + "..." else it }
                    }
                    // Because both tag and position must match, the same tag at two positions
                    // resolves to its own script. A click that matches nothing does nothing.
                    HashtagText(
                        text,
                        Modifier.padding(top = 4.dp),
                        linkColor,
                        style = TextStyle(color = textColor, fontSize = 14.sp),
                        hashtags = content.hashtags,
                        onHashtagClick = { tag, position ->
                            content.hashtags.firstOrNull { it.tag == tag && it.position == position }
                                ?.appScript
                                ?.let { onAction("feed_hashtag", it) }
                        }
                    )
                    // This repeats the truncation condition, so the expand link appears exactly
                    // when the body was cut. Tapping it recomposes with the full body.
                    if (!expanded && (content.body?.length ?: 0) > 200) {
                        Text(
                            Translations.getInstance().translate("feed.text_expand"),
                            Modifier
                                .clickable { expanded = true }
                                .padding(top = 8.dp),
                            color = Color(ThemeHelper.getInstance().primaryColor),
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
        // One fixed 64.dp row is drawn per FeedLink, in element order.
        for (element in post.elements.filter { it is FeedLink }) {
            val link = element as FeedLink
            Row(
                modifier = Modifier
                    .padding(top = 12.dp, start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(64.dp)
                    .clickable { onAction(link.actionType, link.appScript) }
                    .background(colorResource(2131099805).copy(alpha = 0.75f), RoundedCornerShape(8.dp))
                    .padding(FeedCardSpacing / 2)
            ) {
                // A 48.dp image is shown only for a non-empty URL, which passes through
                // resolveImageUrl before loading.
                link.imageUrl?.takeIf { it.isNotEmpty() }?.let { imageUrl ->
                    Image(
                        rememberImagePainter(resolveImageUrl(imageUrl)),
                        null,
                        Modifier.size(48.dp)
                    )
                }
                Column {
                    // The title is limited to one line and ellipsised.
                    link.title?.takeIf { it.isNotEmpty() }?.let {
                        Text(it, fontSize = 16.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    }
                    link.url?.takeIf { it.isNotEmpty() }?.let {
                        // The URL is shown through LinkFormatter.format rather than as raw text.
                        Text(LinkFormatter.format(it), fontSize = 12.sp)
                    }
                }
            }
        }
        // All tags share a single Row.
        Row(modifier = Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp)) {
            for (element in post.elements.filter { it is FeedTag }) {
                val tag = element as FeedTag
                // The tag colour is resolved inside the loop, but the inputs are the same on every
                // pass, so every tag gets the same colour.
                val tagColor = ContrastTheme.resolveColor(
                    LocalContrastTheme.current,
                    Color(0xFF7D8082),
                    ContrastModeColor.Foreground2,
                    null
                )
                FeedTagView(tag, onAction, TextStyle(color = tagColor, fontWeight = FontWeight.Bold))
            }
        }
        // This divider colour goes through the contrast theme under the Background5 role.
        val dividerColor = ContrastTheme.resolveColor(
            LocalContrastTheme.current,
            Color(0xFFDDDDDD),
            ContrastModeColor.Background5,
            null
        )
        Divider(
            modifier = Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp),
            color = dividerColor
        )
        // All reactions are laid out in one row, in element order.
        Row(modifier = Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp)) {
            for (element in post.elements.filter { it is FeedReaction }) {
                FeedReactionView(element as FeedReaction, onAction)
            }
        }
        (post.elements.filter { it is FeedSummary }.firstOrNull() as FeedSummary?)?.let {
            // Only the first FeedSummary is rendered.
            FeedSummaryView(it, onAction)
        }
        // All comments are collected first so that lastIndex is known before the loop.
        val comments = post.elements.filter { it is FeedComment }.toList()
        // Only the final comment of the last card gets isLast. With three comments, only index 2
        // does, and a card without comments never passes the flag on.
        comments.forEachIndexed { index, comment ->
            FeedCommentView(
                comment as FeedComment,
                onAction,
                isLast = isLast && index == comments.lastIndex,
                meta = post.meta
            )
        }
        // Unlike the earlier divider, this closing divider uses its fixed colour directly, without
        // the contrast theme, and has no horizontal padding.
        Divider(
            modifier = Modifier.padding(top = 12.dp),
            color = Color(0xFFDDDDDD)
        )
    }
}
