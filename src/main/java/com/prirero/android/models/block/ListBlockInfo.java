package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** A block_list block; its "data" is read as ListBlockData. */
public class ListBlockInfo extends BlockInfo<ListContent, List<Action>> {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    private ListBlockData embeddedBlockData;

    @Override
    public ListBlockData getEmbeddedBlockData() {
        return embeddedBlockData;
    }
}
