package com.prirero.android.cardblock.elements;

import java.util.Locale;

/**
 * Kind of a card element, read from the element's "type" key.
 */
public enum CardElementType {
    TEXT, MEDIATEXT, IMAGE, ACTIONS, CAROUSEL, DIVIDER, VIDEO, TAG, UNKNOWN;

    public static CardElementType fromString(String value) {
        if (value != null) {
            for (CardElementType type : values()) {
                if (type.name().equals(value.toUpperCase(Locale.ROOT))) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
