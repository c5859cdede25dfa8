package o;

/**
 * Joins six option builders, all used as raw types.
 */
public interface UnknownIgnoringOptions extends ColorOptions.Builder, AlphaOptions.Builder, ThicknessOptions.Builder, LineEndOptionsBuilder, PresetOptionsBuilder, BorderStyleOptionsBuilder {
}
