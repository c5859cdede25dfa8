package o

/**
 * The ring ImageLoader.loadWithBorder draws around a circular image: its colour and its stroke width in pixels.
 * Without both, no ring is drawn.
 */
data class BorderStyle(val color: Int? = null, val width: Int? = null)
