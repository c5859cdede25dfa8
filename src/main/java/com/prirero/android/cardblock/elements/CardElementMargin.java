package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Margins of a card element in dp. A side left out of the JSON stays null and the presenter gives
 * it its default.
 */
public class CardElementMargin {

    @JsonProperty("left")
    private Integer leftMargin;

    @JsonProperty("top")
    private Integer topMargin;

    @JsonProperty("right")
    private Integer rightMargin;

    @JsonProperty("bottom")
    private Integer bottomMargin;

    public Integer getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(Integer leftMargin) {
        this.leftMargin = leftMargin;
    }

    public Integer getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(Integer topMargin) {
        this.topMargin = topMargin;
    }

    public Integer getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(Integer rightMargin) {
        this.rightMargin = rightMargin;
    }

    public Integer getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(Integer bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
