package com.prirero.android.cardblock.elements.text;

import java.util.Locale;

/**
 * Font style of a card text ("normal", "bold", "italic", "bold_italic"); anything else is normal.
 */
public enum TextElementStyleType {
    NORMAL, BOLD, ITALIC, BOLD_ITALIC;

    public static TextElementStyleType fromString(String value) {
        if (value != null) {
            for (TextElementStyleType type : values()) {
                if (type.name().equals(value.toUpperCase(Locale.ROOT))) {
                    return type;
                }
            }
        }
        return NORMAL;
    }
}
