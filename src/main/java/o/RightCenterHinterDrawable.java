/*
 * AlignedAnnotationHinterDrawable with its alignment fixed; the constructor passes the arrow
 * drawable and both filters to the superclass unchanged.
 */
package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

public final class RightCenterHinterDrawable extends AlignedAnnotationHinterDrawable {

    /**
     * Creates a hinter aligned to the right and centered vertically.
     */
    public RightCenterHinterDrawable(Drawable arrowDrawable, Filter
            hinterBackgroundFilter, ArrowFilter hinterArrowFilter) {
        super(arrowDrawable, hinterBackgroundFilter, hinterArrowFilter,
                HorizontalAlignment.RIGHT, VerticalAlignment.CENTER);
    }
}
