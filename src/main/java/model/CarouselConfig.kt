/*
 * Immutable layout settings pairing a margin with a child weight.
 */
package model

data class CarouselConfig(override val margin: Margin, val childWeight: Double) : LayoutConfig(margin)
