/*
 * Info for text-field blocks: HintEditTextContent, with named actions from
 * MultipleActionBlockData.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.MultipleActionBlockInfo;

/** A block_common_edit_text block. */
public class HintEditTextBlockInfo extends MultipleActionBlockInfo<HintEditTextContent> {

    private static final long serialVersionUID = 1L;
}
