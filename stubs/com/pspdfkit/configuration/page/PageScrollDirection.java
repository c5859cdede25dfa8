// Stand-in for PSPDFKit (not served here): the direction pages scroll in (com.pspdfkit.configuration.page.PageScrollDirection).
package com.pspdfkit.configuration.page;

public enum PageScrollDirection {
    HORIZONTAL, VERTICAL
}
