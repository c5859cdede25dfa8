package o

import model.Margin

/** The settings of a card element that shows text; source() gives its margin. */
abstract class TextConfigBase(private val margin: Margin) : ElementConfig {

    open fun source(): Margin = margin
}
