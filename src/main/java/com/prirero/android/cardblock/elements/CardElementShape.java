package com.prirero.android.cardblock.elements;

import java.util.Locale;

/**
 * Shape of a card element image ("square" or "circle"); anything else is square.
 */
public enum CardElementShape {
    SQUARE, CIRCLE;

    public static CardElementShape fromString(String value) {
        return value != null && CIRCLE.name().equals(value.toUpperCase(Locale.ROOT)) ? CIRCLE : SQUARE;
    }
}
