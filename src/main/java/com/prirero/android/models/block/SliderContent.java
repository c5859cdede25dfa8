package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A slider or banner block shows its pages only; the content is the common title. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SliderContent extends BlockContent {

    private static final long serialVersionUID = 1L;
}
