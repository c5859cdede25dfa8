package com.prirero.android.cardblock.elements.actions;

/**
 * How a card action shows: icon, label, or both; UNKNOWN when it has neither.
 */
public enum ActionElementType {
    ICON, LABEL, ICON_WITH_LABEL, UNKNOWN
}
