// Stand-in for PSPDFKit (not served here): the entries of the viewer's settings menu (com.pspdfkit.configuration.settings.SettingsMenuItemType).
package com.pspdfkit.configuration.settings;

public enum SettingsMenuItemType {
    PAGE_TRANSITION, PAGE_LAYOUT, THEME, SCREEN_AWAKE, SCROLL_DIRECTION
}
