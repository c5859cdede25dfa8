/*
 * Form-field variant that narrows the inherited getVariants result to a list of VariantItem by an
 * unchecked cast.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class FieldVariantList extends BaseFieldVariant
{
    FieldVariantList(final int n, final NativeFormField nativeFormField) {
        super(n, nativeFormField);
    }
    
    @Override
    public final List<? extends VariantItem> getVariants() {
        return (List<? extends VariantItem>)super.getVariants();
    }
}
