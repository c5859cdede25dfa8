// Stand-in for PSPDFKit (not served here): the viewer's colour theme (com.pspdfkit.configuration.theming.ThemeMode).
package com.pspdfkit.configuration.theming;

public enum ThemeMode {
    DEFAULT, NIGHT
}
