package o

import androidx.core.util.Pair

/**
 * A pair whose first value is a row's category: the event-list category with its row, a filter
 * option's label with its value, a param's key with its value.
 */
class CategoryRowPair<F, S>(first: F, second: S) : Pair<F, S>(first, second) {

    val category: F
        get() = first
}
