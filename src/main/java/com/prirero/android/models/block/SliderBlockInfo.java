package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** A block_slider or block_banner block; its "data" is read as SliderBlockData. */
public class SliderBlockInfo extends BlockInfo<SliderContent, List<Action>> {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    private SliderBlockData embeddedBlockData;

    @Override
    public SliderBlockData getEmbeddedBlockData() {
        return embeddedBlockData;
    }
}
