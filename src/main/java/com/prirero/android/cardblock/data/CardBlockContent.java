package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.models.block.BlockContent;

/** A card block shows its elements (see CardBlockData); the content is the common title. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockContent extends BlockContent {

    private static final long serialVersionUID = 1L;
}
