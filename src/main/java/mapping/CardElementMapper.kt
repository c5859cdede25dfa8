package mapping

import com.prirero.android.cardblock.elements.CardElementImpl

/** Turns the elements of a card block's data into card item elements. */
object CardElementMapper {

    fun toModel(element: CardElementImpl<*>): Element =
        CardElementModel(element.elementType, element.cardElementConfig)
}
