package o;

/**
 * Options that combine color picker values, an annotation aggregation strategy and further option groups.
 */
public interface ColorPickerOptions extends StyleOptions, DisplayOptions, ColorPickerValues, PreviewOptions, BehaviorOptions, AnnotationAggregationProvider {

    /**
     * Mutable builder for {@link ColorPickerOptions}.
     */
    interface Builder extends StyleOptions.Builder<ColorPickerOptions.Builder>, DisplayOptions.Builder<ColorPickerOptions.Builder>, ColorPickerValues.Builder<ColorPickerOptions.Builder>, PreviewOptionsBuilder<ColorPickerOptions.Builder>, BehaviorOptionsBuilder<ColorPickerOptions.Builder>, AnnotationAggregationBuilder<ColorPickerOptions.Builder> {

        /**
         * Create a new ColorPicker options object with the current configuration.
         */
        ColorPickerOptions build();
    }
}
