/*
 * Serves as the base that each element's config extends, so any element's margin is read the same
 * way.
 */
package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Settings every card element config shares: its margins.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardElementConfig {

    /**
     * Null when "margin" is absent.
     */
    @JsonProperty("margin")
    private CardElementMargin cardElementMargin;

    public CardElementMargin getCardElementMargin() {
        return cardElementMargin;
    }
}
