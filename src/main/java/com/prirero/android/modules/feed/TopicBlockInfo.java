/*
 * Ties the block to TopicContent as its content type; the rest is inherited from
 * MultipleActionBlockInfo.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.block.MultipleActionBlockInfo;
import com.prirero.android.modules.feed.data.TopicContent;

/** A block_feed_topic block. */
public class TopicBlockInfo extends MultipleActionBlockInfo<TopicContent> {

    private static final long serialVersionUID = 1L;
}
