/*
 * Holder pairing a constraint widget with a list of items; it reports the widget through
 * IconCompatParcelizer and treats invalidation as a no-op.
 */
package o;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public final class LayerBlockState extends FocusStateImpl implements LayoutInvalidator {
    public Rgb$6 constraintWidget;
    public ArrayList<Object> items;

    @Override // o.LayoutInvalidator
    public final void invalidate() {
    }

    protected LayerBlockState() {
        super(null);
    }

    @Override
    public final ConstraintWidget IconCompatParcelizer() {
        return this.constraintWidget;
    }
}
