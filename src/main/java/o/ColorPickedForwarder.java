/*
 * Adapts the picker callback a.a_2 to a ColorPickerInspectorView.read listener: each picked color
 * is passed on with the ColorPickerInspector given at construction, and the picker argument is
 * dropped.
 */
package o;

import com.pspdfkit.internal.views.picker.a;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

public final class ColorPickedForwarder implements a.a_2 {

    private ColorPickerInspectorView.read listener;

    private ColorPickerInspector annotation;

    @Override
    public final void a(a picker, int color) {
        listener.onColorPicked(annotation, color);
    }

    public ColorPickedForwarder(ColorPickerInspector annotation, ColorPickerInspectorView.read listener) {
        this.annotation = annotation;
        this.listener = listener;
    }
}
