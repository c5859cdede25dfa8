/*
 * Ties the block to CommentContent as its content type; the rest is inherited from
 * MultipleActionBlockInfo.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.block.MultipleActionBlockInfo;
import com.prirero.android.modules.feed.data.CommentContent;

/** A block_feed_comment block. */
public class CommentBlockInfo extends MultipleActionBlockInfo<CommentContent> {

    private static final long serialVersionUID = 1L;
}
