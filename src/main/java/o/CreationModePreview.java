/*
 * Shows sample text drawn with the annotation creation controller's current color, opacity, text
 * size, fill color and font. bindController runs qk.a with the shared matrix, applies the style
 * once, and registers the view with the controller's annotation manager. After that, every
 * creation-settings change restyles the text, until unbindController removes the registration. The
 * matrix is passed to qk.a before the first restyle and then reused by wp.a each time the pixel
 * text size is computed.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.qk;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.wp;

/** Preview of the text style configured in the annotation creation controller. */
public final class CreationModePreview extends FrameLayout implements InspectorView, AnnotationCreationSettings.ChangeListener {

    /**
     * Shared state between bindController and updateStyle; only the text-size step reads it.
     */
    private final Matrix matrix = new Matrix();

    private final AnnotationCreationController controller;
    private final TextView textView;

    public CreationModePreview(final Context context, final AnnotationCreationController controller) {
        super(context);

        ik.a(controller, "annotationCreationController");
        this.controller = controller;

        final pk layoutParameters = pk.a(context);
        final int paddingHorizontal = layoutParameters.b();
        final int paddingVertical = layoutParameters.g();
        // Horizontal padding is applied equally on left and right, vertical padding on top and
        // bottom.
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(false);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Default font until binding replaces it with the controller's font.
        textView.setTypeface(((FontEntry) uf.t().a().getDefaultFont()).typeface);
        textView.setHeight(layoutParameters.d());
        textView.setText(2132017726);
        addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Rereads every style property from the controller, so it is safe to repeat after any
     * combination of settings changes.
     */
    private void updateStyle() {
        textView.setTextColor(controller.getColor());
        textView.setAlpha(controller.getAlpha());

        final float textSize = wp.a(controller.getTextSize(), matrix);
        // COMPLEX_UNIT_PX takes the value as raw pixels, so no further density or font scaling is
        // applied.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setBackgroundColor(controller.getFillColor());

        textView.setTypeface(controller.getFont().typeface);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getSuggestedHeight() {
        // Returns the last measured height, which is zero until the view has been measured.
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return 0;
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void bindController(final OnPropertyChangeListener onPropertyChangeListener) {
        // Must run before updateStyle, so the matrix has gone through qk.a before wp.a first uses
        // it.
        qk.a(controller.getFragment(), matrix);
        updateStyle();
        controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public void unbindController() {
        controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(final AnnotationCreationController controller) {
        updateStyle();
    }
}
