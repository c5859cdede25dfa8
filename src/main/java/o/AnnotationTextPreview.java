/*
 * Renders a live sample of the annotation creation text settings: a padded FrameLayout holds one
 * multi-line TextView, and updatePreview copies the controller's overlay text, color, alpha, size,
 * fill color and font onto it. bindController runs one update and then registers this view for
 * settings changes, each of which reruns the update; unbindController removes that registration.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.qk;
import com.pspdfkit.internal.qq;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.wp;

/**
 * Annotation creation preview for texts.
 */
public final class AnnotationTextPreview extends FrameLayout
        implements PropertyInspectorView, AnnotationManager.AnnotationCreationModeSettingsChangeListener {

    @NonNull private final TextView textView;

    @NonNull private final AnnotationCreationController controller;

    /**
     * bindController hands this to qk.a before the first update; updatePreview then passes it to
     * wp.a with the controller's text size.
     */
    @NonNull private final Matrix matrix = new Matrix();

    public AnnotationTextPreview(@NonNull final Context context,
                                 @NonNull final AnnotationCreationController annotationCreationController) {
        super(context);

        ik.a(annotationCreationController, "annotationCreationController");

        controller = annotationCreationController;

        final pk dp = pk.a(context);
        final int hPadding = dp.b();
        final int vPadding = dp.g();
        setPadding(hPadding, vPadding, hPadding, vPadding);

        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(false);
        textView.setTypeface(uf.t().a().get().typeface);
        textView.setHeight(dp.d());

        addView(textView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // updatePreview reads the text view's width and height, which stay zero until layout.
        qq.a(this, this::updatePreview);
    }

    private void updatePreview() {
        if (controller.getRepeatOverlayText() && !TextUtils.isEmpty(controller.getOverlayText())) {
            final StringBuilder sb = new StringBuilder();
            // The text size read here is the one set by the previous update, since setTextSize
            // runs below. Example: width 300, height 60, size 20 give maxLength 15 and maxLines
            // (int)(3 * 15 * 5) = 225; a 5-character overlay is then appended 46 times, 230
            // characters.
            final float maxLength = textView.getWidth() / textView.getTextSize();
            final int maxLines = (int) (textView.getHeight() / textView.getTextSize() * maxLength * 5.0f);
            // The overlay is non-empty here, so the loop always ends; with zero width maxLines is
            // 0 and one copy is still added.
            while (sb.length() <= maxLines) {
                sb.append(controller.getOverlayText());
            }
            textView.setText(sb.toString());
        } else {
            textView.setText(controller.getOverlayText());
        }
        textView.setTextColor(controller.getColor());
        textView.setAlpha(controller.getAlpha());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, wp.a(controller.getTextSize(), matrix));
        textView.setBackgroundColor(controller.getFillColor());
        textView.setTypeface(controller.getFont().typeface);
    }

    // region PropertyInspectorView

    @Override
    public void bindController(@Nullable final AnnotationCreationHost host) {
        qk.a(controller.getFragment(), matrix);
        updatePreview();

        // Registered after the first update, so the preview is already current when changes start
        // arriving.
        controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public void unbindController() {
        controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public int getSuggestedHeight() {
        // Zero until this view has been measured.
        return getMeasuredHeight();
    }

    @NonNull
    @Override public View getView() {
        return this;
    }

    @Override
    public void onShown() {
        // no-op
    }

    @Override
    public void onHidden() {
        // no-op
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

    // end region

    // region AnnotationCreationModeSettingsChangeListener

    @Override
    public void onAnnotationCreationModeSettingsChange(@NonNull final AnnotationCreationController controller) {
        updatePreview();
    }

    // end region

}
