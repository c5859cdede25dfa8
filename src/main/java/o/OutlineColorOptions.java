/*
 * Settings contract for choosable outline colors, a default color and a custom-picker toggle.
 */
package o;

import java.util.List;

public interface OutlineColorOptions extends BaseSettings
{
    List<Integer> getAvailableOutlineColors();
    
    int getDefaultOutlineColor();
    
    boolean customColorPickerEnabled();
}
