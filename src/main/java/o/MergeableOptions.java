package o;

/**
 * Groups seven annotation option interfaces under one type.
 */
public interface MergeableOptions extends ColorOptions, ThicknessOptions, BorderStyleOptions, AlphaOptions, LineEndOptions, PresetOptions, FillColorOptions {

    /**
     * Joins the matching builders, each parameterized with this Builder, and build() yields the
     * combined options.
     */
    public interface Builder extends ColorOptions.Builder<Builder>, ThicknessOptions.Builder<Builder>, BorderStyleOptionsBuilder<Builder>, AlphaOptions.Builder<Builder>, LineEndOptionsBuilder<Builder>, PresetOptionsBuilder<Builder>, FillColorOptions.Builder<Builder> {
        MergeableOptions build();
    }
}
