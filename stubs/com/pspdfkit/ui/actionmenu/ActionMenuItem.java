// Stand-in for PSPDFKit (not served here): one entry of an action menu (com.pspdfkit.ui.actionmenu.ActionMenuItem).
package com.pspdfkit.ui.actionmenu;

import android.graphics.drawable.Drawable;

public class ActionMenuItem {
    /** Where an item sits: among the standard items or in the fixed row. */
    public enum MenuItemType {
        STANDARD,
        FIXED
    }

    private final int itemId;
    private final MenuItemType itemType;
    private final Drawable icon;
    private final String label;

    public ActionMenuItem(int itemId, MenuItemType itemType, Drawable icon, String label) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.icon = icon;
        this.label = label;
    }
}
