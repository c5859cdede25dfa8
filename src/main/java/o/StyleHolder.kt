package o

/** The colours of a styled Compose list (question rows, drawn text): the second one draws texts and dividers. */
class StyleHolder(val colors: List<ColorPalette.Swatch>)
