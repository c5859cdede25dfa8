// Stand-in for PSPDFKit (not served here): a text highlight over one or more rectangles of a page
// (com.pspdfkit.annotations.HighlightAnnotation).
package com.pspdfkit.annotations;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class HighlightAnnotation extends Annotation {
    private final List<RectF> rects;

    public HighlightAnnotation(int pageIndex, List<RectF> rects) {
        super(pageIndex);
        this.rects = new ArrayList<>(rects);
        RectF union = new RectF();
        for (RectF rect : rects) {
            union.union(rect);
        }
        setBoundingBox(union);
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.HIGHLIGHT;
    }

    public List<RectF> getRects() {
        return rects;
    }
}
