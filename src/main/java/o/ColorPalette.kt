package o

/**
 * The colours a Compose screen draws with, as packed Compose colours (Color.value): [swatches] in order
 * (the close icon is tinted with the first), [accent] for selected controls.
 */
class ColorPalette(val swatches: List<Swatch>, val accent: Long) {

    /** The swatches under their other name. */
    val colors: List<Swatch> get() = swatches

    /** One colour of the palette. */
    class Swatch(val color: Long)
}
