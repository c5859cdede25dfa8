/*
 * Renders one feed comment as a themed Compose card, driven entirely by the typed elements in
 * `comment.elements`. Header, author row, menu, text, attachment and the single-use blocks take
 * only the first element of their type, while links, action buttons, footer buttons and replies
 * render every match in list order. The whole middle section, from the author row through the
 * footer row, sits inside the author check, so a comment with no author element shows only its
 * header, attachment, replies and closing divider. Every user interaction is passed up through
 * `onAction` as an action string plus its script; the only state held here is the menu's open flag
 * and the text's expanded flag.
 */
package app

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.getBlock
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockType
import o.HashtagText
import o.ThemeColors
import o.backgroundColor
import o.resolveColor

val FeedCommentGray = Color(0xFF9B9B9B)

/**
 * Draws a single comment card. `selectedCommentId` decides whether this comment's video player is
 * shown, and `isLast` is passed down only to the final reply. `onAction` defaults to a no-op, so a
 * caller that omits it gets a card whose taps do nothing.
 */
@Composable
fun FeedComment(
    comment: FeedCommentData,
    onAction: (String, AppScriptInfo) -> Unit = { _, _ -> },
    selectedCommentId: String?,
    isLast: Boolean,
) {
    val themeColors = LocalThemeColors.current
    // The block theme is looked up by the `FEED_COMMENT` type, the current theme node and the
    // comment's own style, so two comments with different styles can get different backgrounds.
    val block = ThemeHelper.instance.blockTheme.getBlock(BlockType.FEED_COMMENT, LocalThemeNode.current, comment.style)
    // Modifier order matters: the 8dp vertical padding sits outside the background and separates
    // cards, while the 12dp top padding is applied after the background, so it is filled with the
    // card color.
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .background(themeColors.backgroundColor(block, "", ContrastModeColor.Background3))
            .padding(top = 12.dp)
            .fillMaxWidth()
    ) {
        // Only the first header element is used; any further header elements are ignored.
        comment.elements.filterIsInstance<CommentHeaderElement>().firstOrNull()?.let { header ->
            CommentHeader(header, onAction)
        }

        val author = comment.elements.filterIsInstance<CommentAuthorElement>().firstOrNull()
        // Everything from the author row down to the footer row is nested here, so the text,
        // links, actions and footers are skipped when there is no author element.
        if (author != null) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // No avatar is drawn when `avatarUrl` is null. When the URL is the placeholder,
                // `painter` is null and `UserAvatar` receives only the initials.
                author.avatarUrl?.let { avatarUrl ->
                    // The placeholder picture is not loaded, the avatar falls back to the initials.
                    val painter = avatarUrl.takeUnless { it.contains("icon.nophoto/file.png") }?.let {
                        rememberImagePainter(resolveAssetUrl(it)) {
                            transformations(CircleCropTransformation())
                        }
                    }
                    UserAvatar(
                        40.dp,
                        painter,
                        avatarInitials(author.name ?: ""),
                        onClick = { onAction(author.action, author.script) }
                    )
                }
                // `weight(1f)` makes this column take the width left over after the avatar,
                // pushing the menu box to the row's end. Because `clickable` comes before
                // `padding`, the 8dp start padding is also tappable.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onAction(author.action, author.script) }
                        .padding(start = 8.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // All three spans share the same resolved color and size and differ only in
                    // weight. For example, name "Ann", verb "shared" and target "a post" render as
                    // "Ann shared a post", with the name and target in bold.
                    Text(
                        buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = ThemeColors.resolveColor(LocalThemeColors.current, Color.Black, ContrastModeColor.Foreground1, null),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append(author.name ?: "")
                            }
                            withStyle(
                                SpanStyle(
                                    color = ThemeColors.resolveColor(LocalThemeColors.current, Color.Black, ContrastModeColor.Foreground1, null),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                // A leading space is added only to a non-empty verb, so a null or
                                // empty verb adds nothing and leaves no double space before the
                                // target.
                                append(author.activity?.verb?.takeIf { it.isNotEmpty() }?.let { " $it" } ?: "")
                            }
                            withStyle(
                                SpanStyle(
                                    color = ThemeColors.resolveColor(LocalThemeColors.current, Color.Black, ContrastModeColor.Foreground1, null),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append(author.activity?.target?.takeIf { it.isNotEmpty() }?.let { " $it" } ?: "")
                            }
                        }
                    )
                    Text(
                        author.subtitle ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(color = Color(0xFF7D8082), fontSize = 12.sp, fontWeight = FontWeight.Normal)
                    )
                }
                // The expanded flag is remembered only while a menu element exists. Tapping the
                // 32dp box opens the dropdown, and dismissing it closes the dropdown again.
                comment.elements.filterIsInstance<CommentMenuElement>().firstOrNull()?.let { menu ->
                    var menuExpanded by remember { mutableStateOf(false) }
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clickable { menuExpanded = true },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = rememberImagePainter(resolveAssetUrl(menu.iconUrl)),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                        DropdownMenu(
                            expanded = menuExpanded,
                            onDismissRequest = { menuExpanded = false },
                            offset = DpOffset(8.dp, 8.dp)
                        ) {
                            menu.items.forEach { item ->
                                Text(
                                    item.label ?: "",
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .clickable {
                                            // The menu is closed before the item's action is
                                            // dispatched, so it does not stay open while the
                                            // action runs.
                                            menuExpanded = false
                                            onAction(item.action, item.script)
                                        }
                                )
                            }
                        }
                    }
                }
            }

            comment.elements.filterIsInstance<CommentTextElement>().firstOrNull()?.let { content ->
                var isExpanded by remember(comment.id) { mutableStateOf(content.initiallyExpanded) }
                val accentColor = Color(ThemeHelper.instance.accentColor)
                // Until expanded, only the first 200 characters are shown.
                val displayText = if (isExpanded) {
                    content.text ?: ""
                } else {
                    val fullText = content.text ?: ""
                    // The check is strictly greater-than. A 250-character text shows its first 200
                    // characters plus "..." (203 in all), while a text of exactly 200 characters
                    // is shown whole.
                    if (fullText.length > 200) fullText.substring(0, 200) + "..." else fullText
                }
                HashtagText(
                    displayText,
                    Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                    accentColor,
                    style = TextStyle(
                        color = ThemeColors.resolveColor(LocalThemeColors.current, Color.Black, ContrastModeColor.Foreground1, null),
                        fontSize = 14.sp
                    ),
                    hashtags = content.hashtags,
                    onHashtagClick = { tag, position ->
                        content.hashtagTargets
                            .firstOrNull { it.tag == tag && it.position == position }
                            ?.script
                            ?.let { script -> onAction("feed_hashtag", script) }
                    }
                )
                // The expand link depends only on the flag, not on the text's length, so a
                // collapsed comment shows it even when nothing was cut off. Tapping it expands the
                // text for the rest of this comment id's lifetime.
                if (!isExpanded) {
                    Text(
                        translations().translate("feed.text_expand"),
                        modifier = Modifier
                            .clickable { isExpanded = true }
                            .padding(start = 16.dp, top = 8.dp),
                        color = Color(ThemeHelper.instance.accentColor),
                        fontSize = 12.sp
                    )
                }
                // `Box` stacks its children, so when both are present, the player is drawn over
                // the media preview.
                Box(modifier = Modifier.fillMaxWidth()) {
                    content.imageUrl?.let { imageUrl ->
                        CommentMedia(imageUrl, content.videoUrl, content.mediaInfo)
                    }
                    val isSelected by derivedStateOf { selectedCommentId == comment.id }
                    // The player is composed only when this comment is the selected one; a null
                    // `selectedCommentId` never matches, so no player appears.
                    content.videoUrl?.takeIf { isSelected }?.let { videoUrl ->
                        CommentVideoPlayer(isSelected, comment.id, videoUrl)
                    }
                }
            }

            // Every link element gets its own 64dp row, in list order, unlike the header and text,
            // which take only the first element.
            comment.elements.filterIsInstance<CommentLinkElement>().forEach { link ->
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                        .fillMaxWidth()
                        .height(64.dp)
                        .clickable { onAction(link.action, link.script) }
                        .background(colorResource(2131099805).copy(alpha = 0.75f), RoundedCornerShape(8.dp))
                        .padding((FeedSpacing / 2f).dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The thumbnail is skipped for a null or empty URL, and the same rule applies
                    // to the title and URL lines below.
                    link.imageUrl?.takeIf { it.isNotEmpty() }?.let { imageUrl ->
                        Image(
                            painter = rememberImagePainter(resolveAssetUrl(imageUrl)),
                            contentDescription = null,
                            modifier = Modifier.size(48.dp)
                        )
                    }
                    Column {
                        link.title?.takeIf { it.isNotEmpty() }?.let { title ->
                            Text(title, fontSize = 16.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                        }
                        link.url?.takeIf { it.isNotEmpty() }?.let { url ->
                            Text(formatLinkUrl(url), fontSize = 12.sp)
                        }
                    }
                }
            }

            Row(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // All action elements share one row and one resolved text style, with
                // `Foreground2` and a gray fallback.
                comment.elements.filterIsInstance<CommentActionElement>().forEach { action ->
                    CommentActionButton(
                        action,
                        onAction,
                        TextStyle(
                            color = ThemeColors.resolveColor(LocalThemeColors.current, Color(0xFF7D8082), ContrastModeColor.Foreground2, null),
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }

            Divider(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                color = ThemeColors.resolveColor(LocalThemeColors.current, Color(0xFFDDDDDD), ContrastModeColor.Background5, null)
            )

            Row(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Footer buttons are laid out in the order they appear in `elements`.
                comment.elements.filterIsInstance<CommentFooterElement>().forEach { button ->
                    CommentFooterButton(button, onAction)
                }
            }
        }

        // The attachment sits outside the author check, so it is shown even for a comment with no
        // author element.
        comment.elements.filterIsInstance<CommentAttachmentElement>().firstOrNull()?.let { attachment ->
            CommentAttachment(attachment, onAction)
        }

        val replies = comment.elements.filterIsInstance<CommentReplyElement>().toList()
        // A reply is marked last only when this comment is the last one and the reply is the final
        // one. With three replies and `isLast` true, only index 2 gets true; with no replies,
        // `isLast` goes unused.
        replies.forEachIndexed { index, reply ->
            CommentReply(
                reply,
                onAction,
                isLast = isLast && index == replies.lastIndex,
                feedId = comment.feedId
            )
        }

        // The closing divider is drawn for every comment, whatever elements it has.
        Divider(modifier = Modifier.padding(top = 12.dp), color = Color(0xFFDDDDDD))
    }
}
