package com.prirero.android.cardblock.elements.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.List;

/**
 * Settings of an actions card element: the actions shown on its left and on its right.
 */
public class ActionsElementConfig extends CardElementConfig {

    @JsonProperty("left")
    private List<ActionElementImpl> leftActions;

    @JsonProperty("right")
    private List<ActionElementImpl> rightActions;

    public List<ActionElementImpl> getLeftActions() {
        return leftActions;
    }

    public List<ActionElementImpl> getRightActions() {
        return rightActions;
    }
}
