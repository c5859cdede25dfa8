/*
 * Annotation filter for file annotations that can be resized but not moved and draws nothing
 * itself. When built with a path, it creates a c1 for that path and registers it with the
 * inherited resource holder, and later reads its annotation view back from it.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.c1;
import com.pspdfkit.internal.q1;

public class FileAnnotationFilter extends AnnotationFilter {
    private c1 annotationResource;

    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.FILE;
    }

    public final AnnotationView getAnnotationView() {
        synchronized (this) {
            // Reads the resource under the instance lock; the result is null when the filter was
            // built without a path.
            return annotationResource != null ? annotationResource.i() : null;
        }
    }

    public FileAnnotationFilter(q1 inspector, boolean isNewAnnotation, String path) {
        super(inspector, isNewAnnotation);

        // With a null path no resource is created or registered, so getAnnotationView returns null
        // for the filter's whole life.
        if (path != null) {
            this.annotationResource = new c1(this, path);
            resourceHolder.setAnnotationResource(annotationResource);
        }
    }

    @Override
    public final void onDrawAnnotation(RectF rect, RectF realRect) {
        // Nothing to draw for file annotations.
    }

    @Override
    public final boolean isAnnotationResizable() {
        return true;
    }

    @Override
    public final boolean isAnnotationMovable() {
        return false;
    }
}
