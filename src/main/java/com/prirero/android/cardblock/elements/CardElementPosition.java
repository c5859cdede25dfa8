/*
 * Maps a placement string to a constant without throwing, ignoring case.
 */
package com.prirero.android.cardblock.elements;

import java.util.Locale;

/**
 * Horizontal placement of a card element part ("left", "center", "right").
 */
public enum CardElementPosition {
    LEFT, CENTER, RIGHT, UNKNOWN;

    public static CardElementPosition fromString(String value) {
        if (value != null) {
            for (CardElementPosition position : values()) {
                // Upper-cased with the root locale so the match does not depend on the device
                // language. "Center" gives CENTER, while null or "middle" give UNKNOWN.
                if (position.name().equals(value.toUpperCase(Locale.ROOT))) {
                    return position;
                }
            }
        }
        return UNKNOWN;
    }
}
