// Stand-in for PSPDFKit (not served here): how pages are laid side by side (com.pspdfkit.configuration.page.PageLayoutMode).
package com.pspdfkit.configuration.page;

public enum PageLayoutMode {
    SINGLE, DOUBLE, AUTO
}
