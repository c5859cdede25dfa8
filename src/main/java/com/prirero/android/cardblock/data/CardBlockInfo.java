/*
 * Narrows a block's embedded data to the card type, so callers of getEmbeddedBlockData get
 * CardBlockData without a cast.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.MultipleActionBlockData;

/** A block_card block; its "data" is read as CardBlockData. */
public class CardBlockInfo extends BlockInfo<CardBlockContent, MultipleActionBlockData<CardBlockContent>.Actions> {

    private static final long serialVersionUID = 1L;

    /**
     * Jackson fills this from the "data" key directly as CardBlockData.
     */
    @JsonProperty("data")
    private CardBlockData embeddedBlockData;

    @Override
    public CardBlockData getEmbeddedBlockData() {
        return embeddedBlockData;
    }
}
