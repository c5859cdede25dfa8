/*
 * Form field typed as LISTBOX, built from a ListBoxElement and its widget; getFormElement casts
 * the stored element back to ListBoxElement.
 */
package app;

import com.pspdfkit.forms.FormType;

public final class ListBoxField extends BaseFormField {
    ListBoxField(final ListBoxElement annotation, final FieldWidget widgetAnnotation) {
        super(annotation, widgetAnnotation);
    }

    @Override
    public final FormType getType() {
        return FormType.LISTBOX;
    }

    @Override
    public final BaseFormElement getFormElement() {
        return (ListBoxElement)super.getElement();
    }
}
