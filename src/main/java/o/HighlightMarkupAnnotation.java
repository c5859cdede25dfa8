package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

import java.util.List;

/**
 * Highlight markup over one or more rectangles; getType always reports HIGHLIGHT.
 */
public class HighlightMarkupAnnotation extends MultiRectMarkupAnnotation {

    /**
     * Instantiates a new highlight markup annotation.
     *
     * @param pageIndex The page index of this markup annotation.
     * @param rects the rectangles that this multiple rect markup annotation is covering.
     */
    public HighlightMarkupAnnotation(final int pageIndex, List<RectF> rects) {
        super(pageIndex);
        setRects(rects);
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.HIGHLIGHT;
    }

    /**
     * Wraps an existing native annotation; freshLoad is passed through unchanged.
     */
    public HighlightMarkupAnnotation(q1 jniAnnotation, boolean freshLoad) {
        super(jniAnnotation, freshLoad);
    }
}
