/*
 * Draws one feed post as a Compose UI tree by driving the runtime Composer directly. First comes a
 * card row that holds the author avatar and a column with the header text, tagged body, optional
 * media and inline links. Below it sit an action row of buttons, a footer link and an optional
 * thread link, and after that each nested reply. Each part is found by filtering scope.elements
 * with one of the small type predicates and casting the first or every match. Every tap becomes a
 * single (action, info) call on the shared callback, groups and nodes open and close in strict
 * nesting, and the function re-registers itself for recomposition at the end.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater as SkippableNodeUpdater
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.text.font.FontWeight as FontWeightSpec
import coil.transform.CircleCropTransformation as CircleTransformation
import o.ComposeUiNode as UiNode
import o.feedimage.NodeApplier
import o.FeedPostCalls.Alignments
import o.FeedPostCalls.AndroidLocals
import o.FeedPostCalls.Arrangements
import o.FeedPostCalls.AssetUrls
import o.FeedPostCalls.Avatars
import o.FeedPostCalls.Backgrounds
import o.FeedPostCalls.BoxPolicies
import o.FeedPostCalls.ClickModifiers
import o.FeedPostCalls.ColumnPolicies
import o.FeedPostCalls.ComposeUtils
import o.FeedPostCalls.currentApplier
import o.FeedPostCalls.DefaultRowArea
import o.FeedPostCalls.Dimens
import o.FeedPostCalls.emphasized
import o.FeedPostCalls.factory
import o.FeedPostCalls.IconTints
import o.FeedPostCalls.IconViews
import o.FeedPostCalls.ImageLoaderLocals
import o.FeedPostCalls.ImageLoaders
import o.FeedPostCalls.ImageRequestSpec
import o.FeedPostCalls.IntrinsicModifiers
import o.FeedPostCalls.Layouts
import o.FeedPostCalls.NodeUpdater
import o.FeedPostCalls.Paddings
import o.FeedPostCalls.PostMediaViews
import o.FeedPostCalls.RemoteImagePainter
import o.FeedPostCalls.RemoteImages
import o.FeedPostCalls.resolve
import o.FeedPostCalls.RichText
import o.FeedPostCalls.RowPolicies
import o.FeedPostCalls.Shapes
import o.FeedPostCalls.Sizes
import o.FeedPostCalls.SpanStyleSpec
import o.FeedPostCalls.TaggedTexts
import o.FeedPostCalls.TextProvider
import o.FeedPostCalls.TextStyleSpec
import o.FeedPostCalls.TextUnits
import o.FeedPostCalls.TextViews
import o.FeedPostCalls.ThemeLocals
import o.FeedPostCalls.UiColor
import o.FeedPostCalls.UiLocals

import o.Translations as Localizer
import android.content.Context
import androidx.compose.foundation.layout.IntrinsicSize
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo

/**
 * Implements TextProvider without supplying any text. All drawing is done by the static render
 * function in the companion.
 */
@OptIn(InternalComposeApi::class)
class FeedPostItem : TextProvider {
    /**
     * Returns null for every value passed in.
     */
    override fun textFor(value: Any): String? {
        return null
    }

    companion object {
        /**
         * Draws one feed post card (author, text, media, links and action buttons), then its nested replies.
         * Bits 2, 4, 8 and 0x10 of [defaults] make the matching parameter fall back to its default value.
         */
        @JvmStatic
        fun render(
            scope: FeedPost,
            onCopy: (String, AppScriptInfo?) -> Unit,
            wide: Boolean,
            focusMode: Boolean,
            modifier: AppScriptInfo?,
            parentComposer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Opens the restart group that endRestartGroup closes at the very end. Everything
            // drawn here, the recursive replies included, lies inside it.
            val composer = parentComposer.startRestartGroup(-769289892)
            // changedFlags is read only when flags are handed to nested replies. With defaults bit
            // 2 set, the bits covered by 0x70 are cleared: for example, changed 0x30 becomes 0.
            val changedFlags: Int
            val callback: (String, AppScriptInfo?) -> Unit
            // Bit 2 swaps onCopy for the no-op callback, so every tap in this post and its replies
            // does nothing.
            if ((defaults and 2) != 0) {
                callback = NoOpStringCallback
                changedFlags = changed and 0x70.inv()
            } else {
                callback = onCopy
                changedFlags = changed
            }
            // These resolved values, not the raw parameters, are used from here on and are passed
            // again on recomposition. For example, defaults 24 yields showThread false and info
            // null whatever focusMode and modifier hold.
            val isWide = if ((defaults and 4) != 0) false else wide
            val showThread = if ((defaults and 8) != 0) false else focusMode
            val info = if ((defaults and 0x10) != 0) null else modifier

            // Wide cards are inset 56dp from the start instead of 16dp, which indents replies
            // under their parent. The bottom outer padding is passed as 0.
            val cardTop = Dimens.dp(12.0f)
            val cardStart = Dimens.dp(if (isWide) 56.0f else 16.0f)
            val cardEnd = Dimens.dp(16.0f)
            // The chain is outer padding, then rounded background, then full width, so the
            // background is painted inside the outer padding. The packed constant is masked to 32
            // bits and moved into the high half before the theme colours resolve it together with
            // Background1.
            val cardModifier = Sizes.fillMaxWidth(
                Backgrounds.background(
                    Paddings.paddingWithMask(UiModifier, cardStart, cardTop, cardEnd, 0.0f, 8),
                    composer.consume(ThemeLocals.colors()).resolve(
                        UiColor.fromPacked((4294177779L and 0xffffffffL) shl 32),
                        ContrastModeColor.Background1,
                        false
                    ),
                    Shapes.roundedCorner(Dimens.dp(4.0f))
                )
            )
            val contentStart = Dimens.dp(12.0f)
            val contentEnd = Dimens.dp(12.0f)
            // This inner padding is applied after the background, so it spaces the content inside
            // the card, not outside it.
            val contentModifier = Paddings.padding(cardModifier, contentStart, Dimens.dp(8.0f), contentEnd, Dimens.dp(8.0f))
            // Starts the card row with a row group, a layout group and a UI node. These are closed
            // in reverse order after the links section, together with the column nested inside.
            composer.startReplaceableGroup(693286680)
            val cardArrangement = Arrangements.start()
            // The card row lays children out from the start and aligns them to the top, so the
            // avatar and the column share the top edge.
            val cardPolicy = RowPolicies.rowPolicy(cardArrangement, Alignments.top(), composer)
            composer.startReplaceableGroup(-1323940314)
            val cardDensity = composer.consume(UiLocals.density())
            val cardLayoutDirection = composer.consume(UiLocals.layoutDirection())
            val cardViewConfiguration = composer.consume(UiLocals.viewConfiguration())
            val cardFactory = UiNode.factory()
            val cardContent = Layouts.materializerOf(contentModifier)
            // The node handling below assumes the UI node applier. Any other applier stops
            // composition here, before a node is started.
            if (composer.currentApplier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            // createNode runs only while inserting. On recomposition useNode moves to the node
            // that already exists, and the four setters then push the measure policy, density,
            // layout direction and view configuration into it.
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(cardFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdater.set(composer, cardPolicy, UiNode.measurePolicySetter())
            NodeUpdater.set(composer, cardDensity, UiNode.densitySetter())
            NodeUpdater.set(composer, cardLayoutDirection, UiNode.layoutDirectionSetter())
            NodeUpdater.set(composer, cardViewConfiguration, UiNode.viewConfigurationSetter())
            composer.enableReusing()
            // Applies the materialized card modifier to the node before any child content is
            // emitted.
            cardContent.invoke(SkippableNodeUpdater<UiNode>(composer), composer, 0)
            // These two content groups are the innermost of the card row and are the first of its
            // groups to be closed.
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            // Only the first author element counts. The filter keeps only PostAuthor values, so
            // the cast matches, and no author gives null.
            val author = scope.elements.filter(PositiveNumberFilter).firstOrNull() as PostAuthor?
            if (author == null) {
                // The empty group with its own key makes each branch produce a group, so the group
                // structure stays in step when the author appears or disappears between
                // compositions. Every null branch below follows the same pattern.
                composer.startReplaceableGroup(1865993492)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1463827315)
                val avatarUrl = author.avatarUrl
                // With no URL the avatar is skipped entirely. The placeholder case below still
                // draws the avatar, just without a picture.
                if (avatarUrl == null) {
                    composer.startReplaceableGroup(1734266735)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1995606738)
                    // the placeholder picture is shown as initials instead
                    val usableUrl = avatarUrl.takeIf { !it.contains("icon.nophoto/file.png") }
                    val painter = if (usableUrl == null) {
                        composer.startReplaceableGroup(1643436591)
                        composer.endReplaceableGroup()
                        null
                    } else {
                        composer.startReplaceableGroup(-1609553902)
                        // The avatar URL is passed through AssetUrls.resolve before it is loaded.
                        val resolvedUrl = AssetUrls.resolve(usableUrl, null, false, 6)
                        composer.startReplaceableGroup(604400049)
                        val transform = RemoteImagePainter.defaultTransform
                        // The image loader comes from a composition local, so the loader provided
                        // higher in the tree is the one used.
                        val imageLoader = ImageLoaders.resolveLoader(ImageLoaderLocals.loader(), composer)
                        composer.startReplaceableGroup(604401818)
                        val context: Context = composer.consume(AndroidLocals.context())
                        // The request uses the current Android context and a circle-crop
                        // transformation, and is then turned into a remembered painter.
                        val requestBuilder = ImageRequestSpec.Builder(context)
                        requestBuilder.data = resolvedUrl
                        requestBuilder.addTransformation(CircleTransformation())
                        // The three groups opened for this image are closed right after, in
                        // reverse order.
                        val avatarPainter = RemoteImages.rememberPainter(requestBuilder.build(), imageLoader, transform, composer)
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        avatarPainter
                    }
                    // Replies, which are always wide, get the smaller 32dp avatar.
                    val avatarSize = Dimens.dp(if (isWide) 32.0f else 42.0f)
                    val authorName = author.name
                    // Initials come from the author name, or from an empty string when the name is
                    // null. Tapping the avatar sends the author's action and actionInfo to the
                    // callback.
                    Avatars.avatar(
                        avatarSize,
                        painter,
                        ComposeUtils.initialsOf(authorName ?: ""),
                        null,
                        { callback(author.action, author.actionInfo) },
                        composer,
                        0,
                        8
                    )
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
            }

            // Header, body and links are stacked top-down in a column that fills the space beside
            // the avatar, with 8dp horizontal padding.
            val columnArrangement = Arrangements.top()
            val columnModifier = Paddings.paddingSymmetric(Sizes.fillMaxSize(UiModifier), Dimens.dp(8.0f), Dimens.dp(0.0f))
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnPolicies.columnPolicy(columnArrangement, Alignments.start(), composer)
            composer.startReplaceableGroup(-1323940314)
            val columnDensity = composer.consume(UiLocals.density())
            val columnLayoutDirection = composer.consume(UiLocals.layoutDirection())
            val columnViewConfiguration = composer.consume(UiLocals.viewConfiguration())
            val columnFactory = UiNode.factory()
            val columnContent = Layouts.materializerOf(columnModifier)
            if (composer.currentApplier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(columnFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdater.set(composer, columnPolicy, UiNode.measurePolicySetter())
            NodeUpdater.set(composer, columnDensity, UiNode.densitySetter())
            NodeUpdater.set(composer, columnLayoutDirection, UiNode.layoutDirectionSetter())
            NodeUpdater.set(composer, columnViewConfiguration, UiNode.viewConfigurationSetter())
            composer.enableReusing()
            columnContent.invoke(SkippableNodeUpdater<UiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            // The header is built only when an author exists. Its text is the name in emphasized
            // weight followed by an optional grey subtitle.
            if (author == null) {
                composer.startReplaceableGroup(1734295689)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1995607672)
                composer.startReplaceableGroup(1995607710)
                // The builder is created inside its own group, which is closed before the text is
                // drawn.
                val builder = RichText.Builder(0.toByte())
                // The name colour is resolved from the theme colours using Foreground1.
                val nameColor = composer.consume(ThemeLocals.colors()).resolve(
                    UiColor.defaultColor(),
                    ContrastModeColor.Foreground1,
                    false
                )
                // The size is packed by putting the float's bits in the low 32 bits and setting
                // bit 32, which gives a size of 14.
                val nameSize = TextUnits.fromPacked((java.lang.Float.floatToIntBits(14.0f).toLong() and 0xffffffffL) or 0x100000000L)
                val nameWeight = FontWeightSpec.emphasized()
                val nameStyleIndex = builder.pushStyle(
                    SpanStyleSpec(nameColor, nameSize, nameWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
                )
                // Popping in finally keeps the builder's style stack balanced even if append
                // throws. Each push is matched by a pop with its own index.
                try {
                    builder.text.append(author.name ?: "")
                } finally {
                    builder.pop(nameStyleIndex)
                }
                val subtitleStyleIndex = builder.pushStyle(
                    SpanStyleSpec(
                        UiColor.fromPacked((4286414978L and 0xffffffffL) shl 32),
                        TextUnits.fromPacked((java.lang.Float.floatToIntBits(14.0f).toLong() and 0xffffffffL) or 0x100000000L),
                        null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16380
                    )
                )
                try {
                    // A non-empty subtitle is appended after a bullet, so name "N" and subtitle
                    // "2h" give "N • 2h". A null or empty subtitle appends nothing.
                    builder.text.append(author.subtitle?.takeIf { it.isNotEmpty() }?.let { " \u2022 " + it } ?: "")
                } finally {
                    builder.pop(subtitleStyleIndex)
                }
                val headerText = builder.toRichText()
                composer.endReplaceableGroup()
                // Draws the built header. Only the text is passed, and the other arguments keep
                // their defaults.
                TextViews.richText(
                    headerText, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, null, null, null, composer, 0, 64, 131070
                )
                composer.endReplaceableGroup()
            }
            // Only the first body element is drawn. Without one, both the text and the media box
            // are skipped.
            val body = scope.elements.filter(NonStdTokenFilter).firstOrNull() as PostBody?
            if (body == null) {
                composer.startReplaceableGroup(1734323279)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1995608562)
                val themeHelper = ThemeHelper.getInstance()
                // The tag colour comes from the theme's navigation_bar background_color. The
                // parsed int moves into the high 32 bits and the sign bits from toLong are shifted
                // out, so -1 gives 0xFFFFFFFF00000000.
                val tagColor = UiColor.fromPacked(
                    themeHelper.parseColor(
                        themeHelper.currentTheme().getDefault().path("navigation_bar").path("background_color").asText(),
                        -1
                    ).toLong() shl 32
                )
                // A null body text is drawn as an empty string, and the tag list is passed
                // unchanged.
                val bodyText = body.text ?: ""
                val tags = body.tags
                val textColor = composer.consume(ThemeLocals.colors()).resolve(
                    UiColor.defaultColor(),
                    ContrastModeColor.Foreground1,
                    false
                )
                val textSize = TextUnits.fromPacked((java.lang.Float.floatToIntBits(14.0f).toLong() and 0xffffffffL) or 0x100000000L)
                // The body style carries only the theme text colour and a size of 14.
                val bodyStyle = TextStyleSpec(
                    textColor, textSize, null, null, null, null, null, 0L,
                    null, null, null, 0L, null, null, null, null, 0L, null, 262140
                )
                val bodyModifier = Paddings.paddingWithMask(UiModifier, 0.0f, Dimens.dp(4.0f), 0.0f, 0.0f, 13)
                // Looks up the tag whose text and position both match the tapped span, and the
                // first match wins. The callback gets "feed_hashtag" with the tag's info only when
                // that info is non-null, so a tag without info ignores taps.
                val onTagClick: (String, Int) -> Unit = { tag, position ->
                    val match = body.tags.firstOrNull { it.text == tag && it.position == position }
                    if (match != null) {
                        val tagInfo = match.info
                        if (tagInfo != null) {
                            callback("feed_hashtag", tagInfo)
                        }
                    }
                }
                // Draws the body text with its tags, the tag colour, the click handler and a 4dp
                // top padding.
                TaggedTexts.tagged(
                    bodyText, bodyModifier, tagColor, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, bodyStyle,
                    tags, onTagClick, null, composer, 48, 16777728, 589816
                )
                // Media sits in a full-width box under the text. The box is opened and closed
                // inside the body branch, so it exists only when there is a body.
                val boxAlignment = Alignments.topStart()
                val boxModifier = Sizes.fillMaxWidth(UiModifier)
                composer.startReplaceableGroup(733328855)
                // The box stacks its children at the top start.
                val boxPolicy = BoxPolicies.boxPolicy(boxAlignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxDensity = composer.consume(UiLocals.density())
                val boxLayoutDirection = composer.consume(UiLocals.layoutDirection())
                val boxViewConfiguration = composer.consume(UiLocals.viewConfiguration())
                val boxFactory = UiNode.factory()
                val boxContent = Layouts.materializerOf(boxModifier)
                if (composer.currentApplier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(boxFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                NodeUpdater.set(composer, boxPolicy, UiNode.measurePolicySetter())
                NodeUpdater.set(composer, boxDensity, UiNode.densitySetter())
                NodeUpdater.set(composer, boxLayoutDirection, UiNode.layoutDirectionSetter())
                NodeUpdater.set(composer, boxViewConfiguration, UiNode.viewConfigurationSetter())
                composer.enableReusing()
                boxContent.invoke(SkippableNodeUpdater<UiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                // Media is drawn only when the body has a URL. Its type and title are passed along
                // unchanged.
                val mediaUrl = body.mediaUrl
                if (mediaUrl == null) {
                    composer.startReplaceableGroup(-481177054)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-569711169)
                    PostMediaViews.media(mediaUrl, body.mediaType, body.mediaTitle, true, composer, 3072, 0)
                    composer.endReplaceableGroup()
                }
                // Closes, in order, the media content group, the box content group, the box node,
                // the layout group, the box group and then the body branch group.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }

            // Inline links form a row inside the column, centred vertically, with 8dp horizontal
            // padding.
            val linksModifier = Paddings.paddingSymmetric(UiModifier, Dimens.dp(8.0f), Dimens.dp(0.0f))
            val linksAlignment = Alignments.centerVertically()
            composer.startReplaceableGroup(693286680)
            val linksPolicy = RowPolicies.rowPolicy(Arrangements.start(), linksAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val linksDensity = composer.consume(UiLocals.density())
            val linksLayoutDirection = composer.consume(UiLocals.layoutDirection())
            val linksViewConfiguration = composer.consume(UiLocals.viewConfiguration())
            val linksFactory = UiNode.factory()
            val linksContent = Layouts.materializerOf(linksModifier)
            if (composer.currentApplier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(linksFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdater.set(composer, linksPolicy, UiNode.measurePolicySetter())
            NodeUpdater.set(composer, linksDensity, UiNode.densitySetter())
            NodeUpdater.set(composer, linksLayoutDirection, UiNode.layoutDirectionSetter())
            NodeUpdater.set(composer, linksViewConfiguration, UiNode.viewConfigurationSetter())
            composer.enableReusing()
            linksContent.invoke(SkippableNodeUpdater<UiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            // Draws one clickable label per link, in element order. Each has 8dp end padding and
            // sends that link's action and actionInfo.
            for (element in scope.elements.filter(UnexpectedValueFilter)) {
                val link = element as PostLink
                val label = link.label
                val linkModifier = ClickModifiers.clickable(
                    Paddings.paddingWithMask(UiModifier, 0.0f, 0.0f, Dimens.dp(8.0f), 0.0f, 11),
                    false,
                    null,
                    null,
                    { callback(link.action, link.actionInfo) },
                    7
                )
                // The link colour is resolved with Foreground2 from the same packed grey the
                // subtitle uses.
                val linkColor = composer.consume(ThemeLocals.colors()).resolve(
                    UiColor.fromPacked((4286414978L and 0xffffffffL) shl 32),
                    ContrastModeColor.Foreground2,
                    false
                )
                val linkWeight = FontWeightSpec.emphasized()
                val linkStyle = TextStyleSpec(
                    linkColor, 0L, linkWeight, null, null, null, null, 0L,
                    null, null, null, 0L, null, null, null, null, 0L, null, 262138
                )
                // The link label is drawn bold at a packed size of 12.
                TextViews.plainText(
                    label, linkModifier, 0L,
                    TextUnits.fromPacked((java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL) or 0x100000000L),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, null, linkStyle, composer, 3072, 64, 32756
                )
            }
            // Closes the links row: its two content groups, its node, its layout group and its row
            // group.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Closes the column in the same order.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Closes the card row. These ends mirror the starts exactly, and a missing or extra
            // call would break the group nesting.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // The action row uses the same start inset as the card, so the buttons line up with
            // the card edge in both wide and normal posts.
            val actionsTop = Dimens.dp(8.0f)
            val actionsStart = if (isWide) Dimens.dp(56.0f) else Dimens.dp(16.0f)
            val actionsEnd = Dimens.dp(16.0f)
            // The action row has 8dp top padding and no bottom padding.
            val actionsModifier = Paddings.paddingWithMask(UiModifier, actionsStart, actionsTop, actionsEnd, 0.0f, 8)
            composer.startReplaceableGroup(693286680)
            val actionsArrangement = Arrangements.start()
            val actionsPolicy = RowPolicies.rowPolicy(actionsArrangement, Alignments.top(), composer)
            composer.startReplaceableGroup(-1323940314)
            val actionsDensity = composer.consume(UiLocals.density())
            val actionsLayoutDirection = composer.consume(UiLocals.layoutDirection())
            val actionsViewConfiguration = composer.consume(UiLocals.viewConfiguration())
            val actionsFactory = UiNode.factory()
            val actionsContent = Layouts.materializerOf(actionsModifier)
            if (composer.currentApplier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(actionsFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdater.set(composer, actionsPolicy, UiNode.measurePolicySetter())
            NodeUpdater.set(composer, actionsDensity, UiNode.densitySetter())
            NodeUpdater.set(composer, actionsLayoutDirection, UiNode.layoutDirectionSetter())
            NodeUpdater.set(composer, actionsViewConfiguration, UiNode.viewConfigurationSetter())
            composer.enableReusing()
            actionsContent.invoke(SkippableNodeUpdater<UiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            // The row scope is kept so the spacer after the buttons can take a weight.
            val rowArea = DefaultRowArea
            // Buttons are collected into a list because the label padding needs lastIndex.
            val buttons = scope.elements.filter(EofTokenFilter).toList()
            // One group wraps the whole button loop and is closed right after it.
            composer.startReplaceableGroup(-1463822729)
            buttons.forEachIndexed { index, element ->
                val button = element as PostButton
                val buttonAlignment = Alignments.centerVertically()
                // Each button is its own clickable row of an optional icon and a label. Its height
                // is IntrinsicSize.Min, the smallest height that fits its children.
                val buttonModifier = IntrinsicModifiers.height(
                    ClickModifiers.clickable(
                        UiModifier,
                        false,
                        null,
                        null,
                        { callback(button.action, button.actionInfo) },
                        7
                    ),
                    IntrinsicSize.Min
                )
                composer.startReplaceableGroup(693286680)
                // Inside each button the icon and the label are centred vertically.
                val buttonPolicy = RowPolicies.rowPolicy(Arrangements.start(), buttonAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val buttonDensity = composer.consume(UiLocals.density())
                val buttonLayoutDirection = composer.consume(UiLocals.layoutDirection())
                val buttonViewConfiguration = composer.consume(UiLocals.viewConfiguration())
                val buttonFactory = UiNode.factory()
                val buttonContent = Layouts.materializerOf(buttonModifier)
                if (composer.currentApplier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(buttonFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                NodeUpdater.set(composer, buttonPolicy, UiNode.measurePolicySetter())
                NodeUpdater.set(composer, buttonDensity, UiNode.densitySetter())
                NodeUpdater.set(composer, buttonLayoutDirection, UiNode.layoutDirectionSetter())
                NodeUpdater.set(composer, buttonViewConfiguration, UiNode.viewConfigurationSetter())
                composer.enableReusing()
                buttonContent.invoke(SkippableNodeUpdater<UiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                // The icon is optional. It is a 24dp remote image with the default tint and no
                // transformation, unlike the circle-cropped avatar.
                val iconUrl = button.iconUrl
                if (iconUrl == null) {
                    composer.startReplaceableGroup(1643582601)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-1609549192)
                    val tint = IconTints.defaultTint()
                    val resolvedUrl = AssetUrls.resolve(iconUrl, null, false, 6)
                    composer.startReplaceableGroup(604400049)
                    val transform = RemoteImagePainter.defaultTransform
                    val imageLoader = ImageLoaders.resolveLoader(ImageLoaderLocals.loader(), composer)
                    composer.startReplaceableGroup(604401818)
                    val context: Context = composer.consume(AndroidLocals.context())
                    val requestBuilder = ImageRequestSpec.Builder(context)
                    requestBuilder.data = resolvedUrl
                    val iconPainter = RemoteImages.rememberPainter(requestBuilder.build(), imageLoader, transform, composer)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    val iconModifier = Sizes.size(UiModifier, Dimens.dp(24.0f), Dimens.dp(24.0f))
                    IconViews.icon(iconPainter, null, iconModifier, tint, composer, 3504, 0)
                    composer.endReplaceableGroup()
                }
                val buttonLabel = button.label
                // Spacing between buttons: the first has no start padding and the last no end
                // padding. With three buttons, index 0 gets 0/8dp, index 1 gets 8/8dp and index 2
                // gets 8/0dp, while a single button gets 0/0.
                val labelModifier = Paddings.paddingWithMask(
                    UiModifier,
                    if (index == 0) Dimens.dp(0.0f) else Dimens.dp(8.0f),
                    0.0f,
                    if (index != buttons.lastIndex) Dimens.dp(8.0f) else Dimens.dp(0.0f),
                    0.0f,
                    10
                )
                // The label colour is resolved with Foreground2, and the label uses weight 600 at
                // a size of 12.
                val labelColor = composer.consume(ThemeLocals.colors()).resolve(
                    UiColor.fromPacked((4286414978L and 0xffffffffL) shl 32),
                    ContrastModeColor.Foreground2,
                    false
                )
                val labelWeight = FontWeightSpec(600)
                val labelSize = TextUnits.fromPacked((java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL) or 0x100000000L)
                TextViews.plainText(
                    buttonLabel, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    TextStyleSpec(
                        labelColor, labelSize, labelWeight, null, null, null, null, 0L,
                        null, null, null, 0L, null, null, null, null, 0L, null, 262136
                    ),
                    composer, 0, 64, 32764
                )
                // Closes the button's two content groups, its node, its layout group and its row
                // group.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
            // The weighted spacer separates the buttons from the footer and thread labels that
            // follow in the same row.
            ComposeUtils.spacer(rowArea.weight(UiModifier, 1.0f, true), composer, 0)
            // Only the first footer link is drawn. It uses the theme's navigation_bar colour at
            // weight 600, and a tap sends its action and actionInfo.
            val footer = scope.elements.filter(ObjectScopeFilter).firstOrNull() as PostFooterLink?
            if (footer == null) {
                composer.startReplaceableGroup(1866182096)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1463821231)
                val footerLabel = footer.label
                val themeHelper = ThemeHelper.getInstance()
                val footerColor = UiColor.fromPacked(
                    themeHelper.parseColor(
                        themeHelper.currentTheme().getDefault().path("navigation_bar").path("background_color").asText(),
                        -1
                    ).toLong() shl 32
                )
                val footerWeight = FontWeightSpec(600)
                val footerSize = TextUnits.fromPacked((java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL) or 0x100000000L)
                val footerStyle = TextStyleSpec(
                    footerColor, footerSize, footerWeight, null, null, null, null, 0L,
                    null, null, null, 0L, null, null, null, null, 0L, null, 262136
                )
                val footerModifier = ClickModifiers.clickable(
                    UiModifier,
                    false,
                    null,
                    null,
                    { callback(footer.action, footer.actionInfo) },
                    7
                )
                TextViews.plainText(
                    footerLabel, footerModifier, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, null, footerStyle, composer, 0, 64, 32764
                )
                composer.endReplaceableGroup()
            }
            // The thread link appears only when showThread is true, which never happens for
            // replies because they pass defaults bit 8.
            if (showThread) {
                composer.startReplaceableGroup(-1463820821)
                // The label comes from the localization key feed.show_this_thread.
                val threadLabel = Localizer.instance().text("feed.show_this_thread")
                val themeHelper = ThemeHelper.getInstance()
                val threadColor = UiColor.fromPacked(
                    themeHelper.parseColor(
                        themeHelper.currentTheme().getDefault().path("navigation_bar").path("background_color").asText(),
                        -1
                    ).toLong() shl 32
                )
                val threadWeight = FontWeightSpec(600)
                val threadSize = TextUnits.fromPacked((java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL) or 0x100000000L)
                val threadStyle = TextStyleSpec(
                    threadColor, threadSize, threadWeight, null, null, null, null, 0L,
                    null, null, null, 0L, null, null, null, null, 0L, null, 262136
                )
                // A tap sends the post's threadAction with info, which is the resolved modifier
                // argument.
                TextViews.plainText(
                    threadLabel,
                    ClickModifiers.clickable(
                        UiModifier,
                        false,
                        null,
                        null,
                        { callback(scope.threadAction, info) },
                        7
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, threadStyle, composer, 0, 64, 32764
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1463820396)
                composer.endReplaceableGroup()
            }
            // Closes the action row's two content groups, its node, its layout group and its row
            // group.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // nested replies are drawn indented and without the thread link
            composer.startReplaceableGroup(-769282007)
            // Each reply is rendered recursively as wide, so it is indented 56dp and gets a 32dp
            // avatar. Defaults 24 sets bits 8 and 0x10, which forces showThread false and info
            // null. The flags passed on are the 0x70 bits of changedFlags plus 0x188, so
            // changedFlags 0x30 gives 0x1B8.
            for (child in scope.elements.filter(ArrayScopeFilter)) {
                render(child as FeedPost, callback, true, false, null, composer, (changedFlags and 0x70) or 0x188, 24)
            }
            composer.endReplaceableGroup()
            // When endRestartGroup returns an updater, the lambda reruns render with the resolved
            // values, the original defaults and changed with bit 0 set.
            val scopeUpdater = composer.endRestartGroup()
            if (scopeUpdater != null) {
                scopeUpdater.updateScope { nextComposer: Composer, _: Int ->
                    render(scope, callback, isWide, showThread, info, nextComposer, changed or 1, defaults)
                }
            }
        }
    }
}
