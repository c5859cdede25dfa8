/*
 * Info for empty-state blocks, with named actions from MultipleActionBlockData.
 */
package com.prirero.android.models.block;

/** A block_empty_state block. */
public class EmptyStateBlockInfo extends MultipleActionBlockInfo<EmptyStateContent> {

    private static final long serialVersionUID = 1L;
}
