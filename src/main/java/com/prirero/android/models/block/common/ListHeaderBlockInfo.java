/*
 * Ties the multiple-action block info to ListHeaderContent as its content type and adds no fields
 * of its own.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.MultipleActionBlockInfo;

/** A block_list_header block. */
public class ListHeaderBlockInfo extends MultipleActionBlockInfo<ListHeaderContent> {

    private static final long serialVersionUID = 1L;
}
