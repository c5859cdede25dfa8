// Stand-in for PSPDFKit (not served here): how a page is fitted to the view (com.pspdfkit.configuration.page.PageFitMode).
package com.pspdfkit.configuration.page;

public enum PageFitMode {
    FIT_TO_WIDTH, FIT_TO_SCREEN
}
