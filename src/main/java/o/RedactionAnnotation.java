/*
 * Redaction annotation built from a set of rectangles. Both constructors run the check uf.j().o()
 * and throw InvalidPSPDFKitLicenseException when it fails, so no instance exists unless that check
 * passes. The type is always REDACT, and bound changes are ignored.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.uf;

import java.util.List;

public final class RedactionAnnotation extends RectsAnnotation {

    public RedactionAnnotation(q1 source, boolean allowUnsupported) {
        super(source, allowUnsupported);
        if (!uf.j().o()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }
    }

    /**
     * super(pageIndex) must run first in Java, so the check follows it, and setRects runs only
     * once the check has passed.
     */
    public RedactionAnnotation(int pageIndex, List<RectF> list) {
        super(pageIndex);
        if (!uf.j().o()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }
        setRects(list);
    }

    @Override
    public final com.pspdfkit.annotations.AnnotationType getType() {
        return com.pspdfkit.annotations.AnnotationType.REDACT;
    }

    @Override
    public final void onBoundsChanged(RectF rectF, RectF rectF2) {
    }

    @Override
    public final int getColor() {
        // Reads the color from the properties store under key 11, passing -16777216 as the default
        // argument.
        return properties.a(11, -16777216).intValue();
    }
}
