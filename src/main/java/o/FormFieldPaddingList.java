/*
 * A form field whose element list is exposed with a narrower element type.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class FormFieldPaddingList extends FormFieldBase {
    @Override
    public final List<? extends FormFieldElement> getElements() {
        // The cast only changes the static type; the superclass's list is returned as is.
        return (List<? extends FormFieldElement>) super.getElements();
    }

    FormFieldPaddingList(int index, NativeFormField nativeFormField) {
        super(index, nativeFormField);
    }
}
