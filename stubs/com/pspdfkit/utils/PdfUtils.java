// Stand-in for PSPDFKit (not served here): helpers on PDF page coordinates (com.pspdfkit.utils.PdfUtils).
package com.pspdfkit.utils;

import android.graphics.RectF;

import java.util.List;

public final class PdfUtils {
    private PdfUtils() {}

    /**
     * The smallest rectangle holding all rects, in PDF page coordinates, where y grows upwards: top is the larger
     * value and bottom the smaller. An empty list gives an empty rectangle.
     */
    public static RectF createPdfRectUnion(List<RectF> rects) {
        if (rects.isEmpty()) {
            return new RectF();
        }
        RectF first = rects.get(0);
        RectF union = new RectF(first.left, first.top, first.right, first.bottom);
        for (RectF rect : rects) {
            union.left = Math.min(union.left, rect.left);
            union.right = Math.max(union.right, rect.right);
            union.top = Math.max(union.top, rect.top);
            union.bottom = Math.min(union.bottom, rect.bottom);
        }
        return union;
    }
}
