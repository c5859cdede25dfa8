// Stand-in for PSPDFKit (not served here): page by page or continuous scrolling (com.pspdfkit.configuration.page.PageScrollMode).
package com.pspdfkit.configuration.page;

public enum PageScrollMode {
    PER_PAGE, CONTINUOUS
}
