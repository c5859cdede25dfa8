/*
 * Annotation settings that add the offered fill colours, a default colour and a custom-picker
 * flag.
 */
package o;

import java.util.List;

public interface FillColorSettings extends AnnotationSettings {
  List<Integer> getAvailableFillColors();
  int getDefaultFillColor();
  boolean customColorPickerEnabled();
}
