package o;

import java.util.List;

/**
 * Common methods shared by all options types that can specify custom color palattes for their
 * color picker user interfaces.
 */
public interface ColorPickerValues extends BaseOptions {

    /**
     * Whether or not to allow selection of a custom color through a color picker.
     */
    boolean customColorPickerEnabled();

    /**
     * Return a list of colors that should be shown to the user for the configured option.
     */
    List<Integer> getAvailableColors();

    /**
     * Return the default color of the enclosing option.
     */
    int getDefaultColor();

    /**
     * Common Builder methods shared by classes that implement {@link ColorPickerValues}
     *
     * @param <T> The type of enclosing builder, used for method chaining
     */
    interface Builder<T> extends BaseOptions.Builder<T> {

        /**
         * Set the default color.
         *
         * @param color A 32-bit ARGB color.
         */
        T setDefaultColor(int color);
    }
}
