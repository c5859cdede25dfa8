package o;

/**
 * Combines ten option interfaces for annotations that can be resized.
 */
public interface ResizableOptions extends ColorOptions, PresetOptions, BorderStyleOptions, AlphaOptions, ThicknessOptions, OutlineColorOptions, LineEndOptions, FillColorOptions, TextOptions, ResizingOptions {
}
