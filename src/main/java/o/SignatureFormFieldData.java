/*
 * Signature form field that builds a DigitalSignatureInfo from the same provider, index and native
 * field at construction. getFormElements only narrows the element type of the base result by a
 * cast.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.ld;
import com.pspdfkit.signatures.DigitalSignatureInfo;

import java.util.List;

public class SignatureFormFieldData extends FormFieldBase {

    public DigitalSignatureInfo signatureInfo;

    SignatureFormFieldData(ld formFieldProvider, int formFieldIndex, NativeFormField nativeFormField) {
        super(formFieldIndex, nativeFormField);
        this.signatureInfo = new DigitalSignatureInfo(formFieldProvider, formFieldIndex, nativeFormField);
    }

    @Override
    public final List<? extends FormElementBase> getFormElements() {
        return (List<? extends FormElementBase>) super.getFormElements();
    }

}
