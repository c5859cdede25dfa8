/*
 * Base variant for form fields that pushes selected indexes to the native form control and exposes
 * the inherited variant as a PaddedVariant.
 */
package o;

import com.pspdfkit.internal.ik;

import java.util.ArrayList;
import java.util.List;

public abstract class FormVariant extends DefaultVariant
{
    FormVariant(final PaddedVariant paddedVariant, final VariantShape shape) {
        super(paddedVariant, shape);
    }
    
    public final void setSelectedIndexes(final List<Integer> list) {
        ik.a((Object) list, "selectedIndexes");
        // Returning early when the list equals the control's current selection avoids a native
        // write when nothing changed. Equality is element by element in order, so [1, 2] against
        // [2, 1] still writes.
        if (list.equals(this.host.formField.getNativeFormControl().getSelectedIndexes())) {
            return;
        }
        // The native setter takes an ArrayList, so an ArrayList is passed as is and any other list
        // is copied first.
        if (list instanceof ArrayList) {
            this.host.formField.getNativeFormControl().setSelectedIndexes((ArrayList<Integer>)list);
        }
        else {
            this.host.formField.getNativeFormControl().setSelectedIndexes(new ArrayList<Integer>(list));
        }
    }
    
    @Override
    public Variant createVariant() {
        return this.getPaddedVariant();
    }
    
    public PaddedVariant getPaddedVariant() {
        return (PaddedVariant)super.createVariant();
    }
}
