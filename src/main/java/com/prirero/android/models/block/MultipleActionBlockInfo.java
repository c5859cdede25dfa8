package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A block whose data carries the named actions of MultipleActionBlockData (the blocks that
 * NewBlockCreator builds). The "data" field here replaces the base one, so it is read as
 * MultipleActionBlockData.
 *
 * @param <C> the content class
 */
public abstract class MultipleActionBlockInfo<C extends BlockContent>
        extends BlockInfo<C, MultipleActionBlockData<C>.Actions> {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    private MultipleActionBlockData<C> embeddedBlockData;

    @Override
    public MultipleActionBlockData<C> getEmbeddedBlockData() {
        return embeddedBlockData;
    }
}
