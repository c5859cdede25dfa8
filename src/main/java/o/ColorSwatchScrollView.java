/*
 * Puts a color picker inside a scroll view and offers it as a property inspector element. The
 * constructor copies the color list, builds the picker from it, marks the selected color and adds
 * the picker at full size. Listener and indicator settings are forwarded to the picker. Controller
 * binding, show and hide calls do nothing, state restoration is off, and no saved state is
 * produced.
 */
package o;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.views.picker.a;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

import java.util.ArrayList;
import java.util.List;

public final class ColorSwatchScrollView extends ScrollView implements ColorPickerInspectorView.IconCompatParcelizer {
  private final List<Integer> colors;
  private a picker;

  @Override public int getMinimumHeight() {
    // Adds 10 to picker.a for the measured width and scales it by the color count over 5, capped
    // at 1.5. For example, 5 colors give a factor of 1.0 and 10 or more give 1.5.
    return (int) ((picker.a(getMeasuredWidth()) + 10) * Math.min(colors.size() / 5.0f, 1.5));
  }

  @Override public int getPropertyInspectorMinHeight() {
    return getMinimumHeight();
  }

  @Override public int getPropertyInspectorMaxHeight() {
    return picker.getMeasuredHeight();
  }

  @Override public int getSuggestedHeight() {
    return getMeasuredHeight();
  }

  @Override public void setOnColorPickedListener(final ColorPickerInspectorView.read listener) {
    if (listener != null) {
      // Wraps the listener in an adapter that also carries this view; null clears the picker's
      // listener.
      picker.setOnColorPickedListener(new ColorPickedListenerAdapter(this, listener));
    } else {
      picker.setOnColorPickedListener(null);
    }
  }

  public void setShowSelectionIndicator(boolean showSelectionIndicator) {
    picker.setShowSelectionIndicator(showSelectionIndicator);
  }

  public ColorSwatchScrollView(Context context, List<Integer> colors, int selectedColor) {
    super(context);
    ik.a((Object) colors, "colors");
    // Copies the list, so later changes by the caller reach neither the picker nor the height
    // calculation.
    this.colors = new ArrayList<>(colors);

    picker = new a(context, this.colors, false);
    picker.setShowSelectionIndicator(true);
    picker.b(selectedColor);
    addView(picker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  @Override public void bindController(InspectorController controller) {
  }

  @Override public void unbindController() {
  }

  @Override public View getView() {
    return this;
  }

  @Override public void onShown() {
  }

  @Override public void onHidden() {
  }

  @Override public boolean isViewStateRestorationEnabled() {
    return false;
  }

  @Override public Parcelable IconCompatParcelizer() {
    return null;
  }

  @Override public void setState(Parcelable state) {
  }
}
