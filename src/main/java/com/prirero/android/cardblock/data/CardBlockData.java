/*
 * Gives Jackson the shape of a card block's payload: a list of elements, an optional theme and an
 * optional tap action, on top of the inherited multi-action block data. Each element's concrete
 * class comes from its own type key. Unknown keys are skipped.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.models.block.MultipleActionBlockData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A card block's data: its elements, its card theme and the action a tap on the card runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockData extends MultipleActionBlockData<CardBlockContent> {

    private static final long serialVersionUID = 1L;

    /**
     * An absent "elements" key leaves this empty list in place, so readers get an empty list
     * instead of null.
     */
    @JsonProperty("elements")
    private List<CardElementImpl> elements = new ArrayList<>();

    /**
     * Null when "card_theme" is absent, so readers must check before use.
     */
    @JsonProperty("card_theme")
    private CardBlockTheme cardBlockTheme;

    /**
     * Null when "card_action" is absent, which means a tap on the card has no action to run.
     */
    @JsonProperty("card_action")
    private CardBlockAction cardBlockAction;

    public List<CardElementImpl> getElements() {
        return elements;
    }

    public CardBlockTheme getCardBlockTheme() {
        return cardBlockTheme;
    }

    public CardBlockAction getCardBlockAction() {
        return cardBlockAction;
    }

    /** The card's own colours. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CardBlockTheme implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Kept as the raw colour string, and parsing it is left to the reader.
         */
        @JsonProperty("background_color")
        private String backgroundColor;

        public String getBackgroundColor() {
            return backgroundColor;
        }
    }
}
