// Stand-in for PSPDFKit (not served here): a run of text on a page and the rectangles it covers
// (com.pspdfkit.datastructures.TextBlock).
package com.pspdfkit.datastructures;

import android.graphics.RectF;

import java.util.List;

public class TextBlock {
    public final String text;
    public final int pageIndex;
    public final List<RectF> pageRects;

    public TextBlock(String text, int pageIndex, List<RectF> pageRects) {
        this.text = text;
        this.pageIndex = pageIndex;
        this.pageRects = pageRects;
    }
}
