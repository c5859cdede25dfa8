/*
 * Wraps either an Annotation or a FormElement as a value object; each constructor sets one field
 * and leaves the other null, and equality and hashing use both fields.
 */
package o;

import com.pspdfkit.internal.ik;

import java.util.Objects;

public final class AnnotationReference {
    public final Annotation annotation;
    public final FormElement formElement;

    public AnnotationReference(Annotation annotation) {
        ik.a(annotation, "annotation");
        this.annotation = annotation;
        this.formElement = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnotationReference)) {
            return false;
        }
        AnnotationReference annotationReference = (AnnotationReference) obj;
        // Both fields are compared null-aware, so a reference built from an annotation never
        // equals one built from a form element.
        return Objects.equals(this.annotation, annotationReference.annotation) && Objects.equals(this.formElement, annotationReference.formElement);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.annotation, this.formElement});
    }

    public AnnotationReference(FormElement formElement) {
        ik.a(formElement, "formElement");
        this.formElement = formElement;
        this.annotation = null;
    }
}
