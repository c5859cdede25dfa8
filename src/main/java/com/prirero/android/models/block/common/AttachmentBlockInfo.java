/*
 * Info for attachment blocks: AttachmentContent, with named actions from MultipleActionBlockData.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.MultipleActionBlockInfo;

/** A block_common_attach_image_preview block. */
public class AttachmentBlockInfo extends MultipleActionBlockInfo<AttachmentContent> {

    private static final long serialVersionUID = 1L;
}
