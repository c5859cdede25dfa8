/*
 * Reads a carousel's detail object from JSON and exposes it through the carousel contract's
 * interfaces, so view code sees only CarouselDetail and CarouselDetailAction. Both classes are
 * Serializable, like the other block data classes.
 */
package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.io.Serializable;

/** A carousel's "detail": label, its colour, size and style, and its action. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarouselElementDetailImpl implements CarouselElementContract.CarouselDetail, Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("label")
    private String label;

    @JsonProperty("label_color")
    private String labelColor;

    /**
     * A primitive, so a missing "label_size" reads as 0, and callers cannot tell a missing size
     * from a zero size.
     */
    @JsonProperty("label_size")
    private int labelSize;

    @JsonProperty("label_style")
    private String labelStyle;

    @JsonProperty("action")
    private DetailAction detailAction;

    /** A detail with no label shows nothing. */
    public boolean isSet() {
        // An empty string counts as unset, the same as null: "" and null both give false.
        return label != null && !label.isEmpty();
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getLabelColor() {
        // Returned as the raw string, so the caller converts it to the int that
        // setDetailLabelColor takes.
        return labelColor;
    }

    @Override
    public int getLabelSize() {
        return labelSize;
    }

    /** Null when no style is given. */
    @Override
    public TextElementStyleType getLabelStyle() {
        // A missing style gives null, kept apart from an unknown one, because any non-null string
        // goes through TextElementStyleType.fromString.
        return labelStyle == null ? null : TextElementStyleType.fromString(labelStyle);
    }

    @Override
    public CarouselElementContract.CarouselDetailAction getDetailAction() {
        return detailAction;
    }

    /**
     * Has the same path and params keys as CardBlockAction but implements the carousel's action
     * interface.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DetailAction implements CarouselElementContract.CarouselDetailAction, Serializable {

        private static final long serialVersionUID = 1L;

        @JsonProperty("path")
        private String actionPath;

        @JsonProperty("params")
        private JsonNode actionParams;

        @Override
        public String getActionPath() {
            return actionPath;
        }

        @Override
        public JsonNode getActionParams() {
            return actionParams;
        }
    }
}
