/*
 * Turns feed block models into renderable block items by dispatching on each block's type. Comment
 * and topic blocks expand into ordered sequences of UI elements built from their content and their
 * multiple-action data, and nested inline blocks recurse through inlineScope. Card, text, image,
 * header and empty-state blocks copy fields directly, passing some strings through the template
 * renderer unless the data source opts out. Link actions are cloned per link, but inlineScope
 * writes the page value back onto the load-previous action object itself.
 */
package mapping

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.data.CardBlockData
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.LinkedText
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.EmptyStateBlockInfo
import com.prirero.android.models.block.ImageBlockInfo
import com.prirero.android.models.block.ListRowBlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.TextBlockInfo
import com.prirero.android.models.block.common.ListHeaderBlockInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.data.TopicContent
import com.prirero.android.utils.RenderValues
import o.TemplateRenderer as TextRenderer

/**
 * Types without a branch map to BlockItemDefaults.EMPTY; the per-type converters use unchecked
 * casts (as ImageBlockInfo and so on), so a blockType that disagrees with the runtime class throws
 * ClassCastException instead of falling back.
 */
fun toBlockItem(info: BlockInfo<*, *>): BlockItem = when (info.blockType) {
    // If the actions are not a MultipleActionBlockData Actions, blockAction is null, and
    // commentSequence also yields an empty sequence.
    BlockType.FEED_COMMENT -> CommentBlockItem(
        info.id,
        info.commentSequence(),
        info.embeddedBlockData.blockTheme,
        (info.embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.blockAction
    )
    // Unlike the other converters, toCardItem uses a safe cast, so a mismatched class still yields
    // a card with no elements.
    BlockType.CARD -> info.toCardItem()
    BlockType.FEED_TOPIC -> TopicBlockItem(
        info.id,
        info.topicSequence(),
        info.embeddedBlockData.blockTheme,
        (info.embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.blockAction

    )
    BlockType.TEXT -> info.toTextItem()
    BlockType.IMAGE -> info.toImageItem()
    BlockType.EMPTY_STATE -> info.toEmptyStateItem()
    BlockType.LIST_HEADER -> info.toListHeaderItem()
    BlockType.SEPARATOR -> info.toSimpleItem()
    BlockType.LIST_ROW -> info.toListRowItem()
    else -> BlockItemDefaults.EMPTY
}

/**
 * Joins time, company and position with " • ", skipping null or empty parts; for example, time
 * "2h", company null, position "Dev" gives "2h • Dev", and all three empty give "".
 */
private fun commentMeta(content: CommentContent): String =
    buildString {
        if (!content.time.isNullOrEmpty()) {
            append(content.time)
        }

        if (!content.company.isNullOrEmpty() && !content.time.isNullOrEmpty()) {
            append(" • ")
        }

        if (!content.company.isNullOrEmpty()) {
            append(content.company)
        }

        if ((!content.company.isNullOrEmpty() || !content.time.isNullOrEmpty()) &&
            !content.position.isNullOrEmpty()
        ) {
            append(" • ")
        }

        if (!content.position.isNullOrEmpty()) {
            append(content.position)
        }
    }

// Texts are rendered unless the data source asks to keep the response as is
private fun BlockInfo<*, *>.renderText(text: String): String {
    // A null dataSource counts as asking for rendering, and each call renders with a fresh
    // RenderValues.
    return if (dataSource != null && !dataSource.shouldRenderResponse()) text else TextRenderer.render(
        text,
        RenderValues()
    )
}

private fun BlockInfo<*, *>.toImageItem(): ImageBlockItem {
    val blockInfo = this as ImageBlockInfo
    val blockData = blockInfo.embeddedBlockData

    return ImageBlockItem(
        blockInfo.id,
        blockData.blockTheme,
        renderText(blockData.content.imageUri),
        blockData.content.contentDescription,
        renderText(blockData.content.titleText),
        blockData.actions
    )
}

/**
 * Needs no cast, so it works on any BlockInfo and keeps only id and theme.
 */
private fun BlockInfo<*, *>.toSimpleItem(): SeparatorBlockItem = SeparatorBlockItem(
    id,
    embeddedBlockData.blockTheme
)

private fun BlockInfo<*, *>.toEmptyStateItem(): EmptyStateBlockItem {
    val blockInfo = this as EmptyStateBlockInfo
    val blockData = blockInfo.embeddedBlockData

    return EmptyStateBlockItem(
        blockInfo.id,
        blockData.blockTheme,
        renderText(blockData.content.imageUrl),
        renderText(blockData.content.titleText),
        blockData.actions?.blockAction
    )
}

private fun BlockInfo<*, *>.toListHeaderItem(): ListHeaderBlockItem {
    val blockInfo = this as ListHeaderBlockInfo
    val blockData = blockInfo.embeddedBlockData

    return ListHeaderBlockItem(
        blockInfo.id,
        blockData.blockTheme,
        renderText(blockData.content.titleText),
        blockData.content.subtitle,
        blockData.actions?.blockAction
    )
}

private fun BlockInfo<*, *>.toListRowItem(): ListRowBlockItem {
    val blockInfo = this as ListRowBlockInfo
    val blockData = blockInfo.embeddedBlockData

    // The row content is rendered, but the item only keeps id and theme
    renderText(blockData.content.subtitleText)
    renderText(blockData.content.titleText)
    renderText(blockData.content.rightImageUri)
    blockData.actions

    return ListRowBlockItem(
        blockInfo.id,
        blockData.blockTheme
    )
}

/**
 * Unlike the image, empty-state and header converters, none of these strings go through
 * renderText.
 */
private fun BlockInfo<*, *>.toTextItem(): TextBlockItem {
    val blockInfo = this as TextBlockInfo
    val blockData = blockInfo.embeddedBlockData
    val content = blockData.content

    return TextBlockItem(
        blockInfo.id,
        blockData.blockTheme,
        content.bodyText,
        content.subtitleText,
        content.titleImageUri,
        content.leftImageUri,
        content.rightImageUri,
        blockData.actions
    )
}

/**
 * The card action is built only when embeddedBlockData is a CardBlockData with a non-null
 * cardBlockAction; its params are converted by Jackson into a Map<String, Any>, with a new
 * ObjectMapper made on each call.
 */
fun BlockInfo<*, *>.toCardItem(): CardBlockItem {
    val blockInfo = this as? CardBlockInfo
    val elements = blockInfo?.embeddedBlockData?.elements.orEmpty()

    return CardBlockItem(
        id,
        elements.map { CardElementMapper.toModel(it) }.asSequence(),
        embeddedBlockData.blockTheme,
        (embeddedBlockData as? CardBlockData)?.cardBlockAction?.let {
            AppScriptInfo.fromPathAndParams(
                it.actionPath,
                ObjectMapper().convertValue(
                    it.actionParams,
                    object : TypeReference<Map<String, Any>>() {}
                )
            )
        }
    )
}

/**
 * Returns an empty sequence when the content or the actions have the wrong type; the generic
 * argument of the Actions cast is erased, so only the Actions class is checked at runtime.
 */
private fun BlockInfo<*, *>.commentSequence(): Sequence<Element> {
    val content = embeddedBlockData.content as? CommentContent ?: return emptySequence()
    val actions =
        embeddedBlockData.actions as? MultipleActionBlockData<CommentContent>.Actions ?: return emptySequence()
    return content.commentElements(actions)
}

private fun BlockInfo<*, *>.topicSequence(): Sequence<Element> {
    val content = embeddedBlockData.content as? TopicContent ?: return emptySequence()
    val actions =
        embeddedBlockData.actions as? MultipleActionBlockData<TopicContent>.Actions ?: return emptySequence()
    return content.topicElements(actions)
}

/**
 * Order is header, body, supplementary, nested inline blocks, attachments, then contextual menu,
 * footer block buttons, footer action buttons and moderator buttons; with a null receiver only the
 * action-derived elements are produced.
 */
fun CommentContent?.commentElements(actions: MultipleActionBlockData<CommentContent>.Actions): Sequence<Element> {
    val collector = mutableListOf<Element>()

    if (this != null) {
        // The header is added when either avatar or title is present, even if the meta line comes
        // out empty.
        if (avatarUrl != null || titleText != null) {
            collector.add(
                AuthorHeader(
                    avatarUrl,
                    titleText,
                    commentMeta(this),
                    feedChannel?.let { ChannelLabel(it.preposition, it.name) },
                    actions.feedProfile
                )
            )
        }

        // A body appears if any of message, image or video is non-null; a null message counts as
        // length 0, so it is shown in full, while 201 characters start collapsed unless
        // isShowFullText is set.
        if (message != null ||
            commentImageUrl != null ||
            videoUrl != null
        ) {
            // Messages longer than 200 characters start collapsed
            val shouldRenderFullText = isShowFullText || message.orEmpty().length <= 200
            // Only ratios above 1 are kept: 1.5 stays 1.5f, while 1 or 0.8 become 1f.
            val aspectRatio = imageAspectRatio.takeIf { it > 1 }?.toFloat() ?: 1f
            val forageLinks = (links ?: emptyList<LinkedText>()).map { link ->
                link.linkElement(actions.links)
            }
            collector.add(
                BodyElement(
                    message,
                    shouldRenderFullText,
                    commentImageUrl,
                    aspectRatio,
                    videoUrl,
                    forageLinks
                )
            )
        }

        supplementaryElement(this, actions)?.also(collector::add)

        // Inline blocks whose content is null yield no element and are dropped.
        inlineBlocks.mapNotNullTo(collector) { it.inlineScope() }

        collector.addAll(attachmentElements(this))
    }

    // These action elements are added even when the content is null.
    actions.contextualMenu()?.also(collector::add)
    collector.addAll(actions.footerBlockButtons())
    collector.addAll(actions.footerActionButtons())
    actions.moderatorButtons()?.also(collector::add)

    return collector.asSequence()
}

/**
 * Differs from commentElements: attachments come before inline blocks, there is no contextual
 * menu, and blockAction goes into the body element.
 */
fun TopicContent?.topicElements(actions: MultipleActionBlockData<TopicContent>.Actions): Sequence<Element> {
    val collector = mutableListOf<Element>()

    if (this != null) {
        // Uses the same 200-character collapse rule on the description, and the same above-1
        // aspect-ratio rule.
        if (titleText != null || description != null) {
            collector.add(
                TopicBodyElement(
                    titleText,
                    description,
                    feedChannel?.let { ChannelLabel(it.preposition, it.name) },
                    isShowFullText || description.orEmpty().length <= 200,
                    time,
                    imageUrl,
                    imageAspectRatio.takeIf { it > 1 }?.toFloat() ?: 1f,
                    videoUrl,
                    links.orEmpty().map { link ->
                        link.linkElement(actions.links)
                    },
                    actions.blockAction
                )
            )
        }

        supplementaryElement(this, actions)?.also(collector::add)

        collector.addAll(attachmentElements(this))
        inlineBlocks.mapNotNullTo(collector) { it.inlineScope() }
    }

    collector.addAll(actions.footerBlockButtons())
    collector.addAll(actions.footerActionButtons())
    actions.moderatorButtons()?.also(collector::add)

    return collector.asSequence()
}

/**
 * Returns null only when the content is null. A non-null content of another type throws, because
 * the cast is not a safe cast. Without actions, the header and body are still added but no footer
 * buttons.
 */
fun InlineBlockInfo.inlineScope(): InlineElement? {
    val collector = mutableListOf<Element>()

    val content = embeddedBlockData.content as InlineContent? ?: return null
    val actions = embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions

    // The load-previous element needs both the action and a non-empty previousPage; the cloned
    // params with "page" are assigned back onto the shared action, so it keeps that page
    // afterwards.
    if (actions?.loadPrevious != null && content.previousPage.isNullOrEmpty().not()) {
        actions.loadPrevious?.let { loadPrevious ->
            loadPrevious.params = loadPrevious.cloneParams().apply {
                put("page", content.previousPage)
            }
            collector.add(
                LoadPreviousElement(
                    label = actions.loadPrevious?.label.orEmpty(),
                    loadPrevious = loadPrevious
                )
            )
        }
    }

    // Unlike comments, the header shows the raw time, not the joined commentMeta string.
    collector.add(
        AuthorHeader(
            content.avatarUrl,
            content.titleText,
            content.time,
            feedProfile = actions?.feedProfile
        )
    )
    collector.add(
        BodyElement(
            content.message,
            imageUrl = content.imageUrl,
            aspectRatio = content.imageAspectRatio.takeIf { it > 1 }?.toFloat() ?: 1f,
            videoUrl = content.videoUrl,
            links = (content.links ?: emptyList()).map { it.linkElement(actions?.links) }
        )
    )
    actions?.also {
        collector.addAll(it.footerBlockButtons())
        collector.addAll(it.footerActionButtons())
    }

    // Nested inline blocks recurse and are appended after this block's own footer buttons.
    content.inlineBlocks.mapNotNullTo(collector) { it.inlineScope() }

    // The whole nested tree becomes one InlineElement carrying this block's id.
    return InlineElement(collector.asSequence(), id, null)
}

// Each link gets its own copy of the links action, carrying the link text and metadata
private fun LinkedText.linkElement(links: AppScriptInfo?) = LinkElement(
    label,
    startIndex,
    links
        ?.let { AppScriptInfo.clone(it) }
        ?.apply {
            // Missing params start from an empty map; "text" always overwrites, and "metadata" is
            // put only when non-null. A null links action leaves the LinkElement without an
            // action.
            params = (params.orEmpty()).toMutableMap().apply {
                put("text", label)
                metadata?.also { put("metadata", it) }
            }
        }
)

/**
 * Returns null when there is no feedContextualMenu; each menu action becomes an item whose script
 * is built from its path and params.
 */
private fun MultipleActionBlockData<*>.Actions.contextualMenu(): ContextualMenu? {
    return feedContextualMenu?.let { feedContextualMenu ->
        ContextualMenu(
            feedContextualMenu.actions.map {
                ContextualMenu.Item(
                    it.label,
                    AppScriptInfo.fromPathAndParams(it.path, it.params)
                )
            },
            feedContextualMenu.iconUrl,
            feedContextualMenu.dismissLabel
        )
    }
}

/**
 * Returns null only when both icon and text are null or empty; either one alone is enough to emit
 * the element.
 */
private fun supplementaryElement(
    content: TopLevelFeedContent,
    actions: MultipleActionBlockData<*>.Actions
): SupplementaryElement? {
    val supplementaryIconUrl = content.supplementaryIconUrl
    val supplementaryText = content.supplementaryText

    return if (supplementaryIconUrl.isNullOrEmpty() && supplementaryText.isNullOrEmpty()) {
        null
    } else {
        SupplementaryElement(supplementaryText, supplementaryIconUrl, actions.supplementary)
    }
}

/**
 * A null attachment list yields no elements.
 */
private fun attachmentElements(content: TopLevelFeedContent): List<AttachmentElement> {
    return (content.attachments ?: emptyList())
        .map { AttachmentElement(it.title, it.subtitle, it.iconUrl, it.action) }
}

/**
 * A null or empty moderator list gives null, so callers add nothing instead of an empty container.
 */
private fun MultipleActionBlockData<*>.Actions.moderatorButtons(): ModeratorButtons? {
    return (moderatorActions ?: emptyList())
        .map { ModeratorButton(it.label, it.iconUrl, it.isSelected, it.action) }
        .let { if (it.isEmpty()) null else ModeratorButtons(it) }
}

/**
 * Returns an empty list when the toolbar actions or their footerBlock are null.
 */
private fun MultipleActionBlockData<*>.Actions.footerBlockButtons() =
    (feedToolbarActions?.footerBlock ?: emptyList())
        .map { FooterBlockButton(it.label, it.iconUrl, it.action) }

/**
 * Same null handling as footerBlockButtons, but it reads footerActions.
 */
private fun MultipleActionBlockData<*>.Actions.footerActionButtons() =
    (feedToolbarActions?.footerActions ?: emptyList())
        .map { FooterActionButton(it.label, it.iconUrl, it.action) }
