/*
 * Read access to a text form field on top of FormElementBase. The flag methods check the native
 * control's text flags, and getContents returns the native field's editing contents.
 */
package o;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

public class TextFieldWrapper extends FormElementBase {
    TextFieldWrapper(TextFieldModel field, FormWidget widget) {
        super(field, widget);
    }

    public final boolean isScrollable() {
        // Scrolling and spell checking count as enabled unless their DO_NOT flag is set, while
        // multi-line and password hold only when their own flag is set.
        return !((TextFieldModel)super.getField()).nativeControl.getTextFlags().contains(NativeFormTextFlags.DO_NOT_SCROLL);
    }

    public final boolean isMultiLine() {
        return ((TextFieldModel)super.getField()).nativeControl.getTextFlags().contains(NativeFormTextFlags.MULTI_LINE);
    }

    public final boolean isPassword() {
        return ((TextFieldModel)super.getField()).nativeControl.getTextFlags().contains(NativeFormTextFlags.PASSWORD);
    }

    public final boolean isSpellCheckEnabled() {
        return !((TextFieldModel)super.getField()).nativeControl.getTextFlags().contains(NativeFormTextFlags.DO_NOT_SPELL_CHECK);
    }

    @Override
    public final FormType getType() {
        return FormType.TEXT;
    }

    public final String getContents() {
        return ((TextFieldModel)super.getField()).nativeControl.getNativeFormField().getEditingContents();
    }

    /**
     * Returns the same field, cast to TextFieldModel, that the other getters read from.
     */
    public final TextFieldModel getFormBuilder() {
        return (TextFieldModel)super.getField();
    }
}
