/*
 * Ties the multiple-action block info to ToggleContent as its content type and adds no fields of
 * its own.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.MultipleActionBlockInfo;

/** A block_toggle block. */
public class ToggleBlockInfo extends MultipleActionBlockInfo<ToggleContent> {

    private static final long serialVersionUID = 1L;
}
