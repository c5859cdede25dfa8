// Stand-in for PSPDFKit (not served here): a width and height in PDF points (com.pspdfkit.utils.Size).
package com.pspdfkit.utils;

public class Size {
    public final float width;
    public final float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
