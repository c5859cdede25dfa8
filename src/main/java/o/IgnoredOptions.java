package o;

/**
 * Combines the color and alpha option interfaces into one type.
 */
public interface IgnoredOptions extends ColorOptions, AlphaOptions {
}
