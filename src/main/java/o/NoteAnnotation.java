/*
 * Point annotation with a fixed NOTE type. It cannot be resized and ignores bound changes. A new
 * note stores its bounds, contents, icon name and a false flag as properties. A copy is built from
 * the same property set and then prepared for copying.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

public class NoteAnnotation extends AnnotationBase {
    @Override
    public final boolean isResizable() {
        return false;
    }

    /**
     * Deliberately empty, so bound changes trigger no extra work for notes.
     */
    @Override
    public final void onBoundsChanged(RectF oldBounds, RectF newBounds) {
    }

    @Override
    public final com.pspdfkit.annotations.AnnotationType getType() {
        return com.pspdfkit.annotations.AnnotationType.NOTE;
    }

    @Override
    final AnnotationBase createCopy() {
        // The copy is created with isCopy set to true, and prepareForCopy runs on the copy's
        // holder, not on this one.
        AnnotationBase noteAnnotation = new NoteAnnotation(new q1(this.propertyHolder.getProperties()), true);
        noteAnnotation.propertyHolder.prepareForCopy();
        return noteAnnotation;
    }

    /**
     * Contents are checked together with the bounds, while iconName is stored without any check.
     */
    public NoteAnnotation(int pageIndex, RectF rect, String contents, String iconName) {
        super(pageIndex);
        ik.a(rect, "annotationRect");
        ik.a((Object) contents, "contents");
        // Numeric keys are annotation property ids.
        this.propertyManager.a(9, rect);
        this.propertyManager.a(3, contents);
        this.propertyManager.a(4000, iconName);
        this.propertyManager.a(4001, Boolean.FALSE);
    }

    public NoteAnnotation(q1 properties, boolean isCopy) {
        super(properties, isCopy);
    }
}
