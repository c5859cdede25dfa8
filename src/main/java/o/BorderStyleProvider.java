/*
 * Tool configuration offering a list of border style presets and a default preset.
 */
package o;

import java.util.List;

public interface BorderStyleProvider extends ToolConfiguration {
    List<BorderStylePreset> getBorderStylePresets();

    BorderStylePreset getDefaultBorderStylePreset();
}
