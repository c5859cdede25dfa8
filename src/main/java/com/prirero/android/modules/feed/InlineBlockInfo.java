package com.prirero.android.modules.feed;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.block.MultipleActionBlockInfo;
import com.prirero.android.modules.feed.data.InlineContent;

/**
 * A block_feed_reply block: a reply inside a feed post. Read as this class directly (a post's
 * inline blocks, pushed replies), it needs no type.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class InlineBlockInfo extends MultipleActionBlockInfo<InlineContent> {

    private static final long serialVersionUID = 1L;
}
