package model

/** The layout settings every element config shares: the margin around the element. */
abstract class LayoutConfig(open val margin: Margin?) : o.ElementConfig
