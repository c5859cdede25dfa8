package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues

/**
 * One row of a row list as built from a row navdoc (the spotman menu's rows, app.NavRowsViewModel): the navdoc's
 * id, render type, theme override and nav events, and the row's rendered values ([rawData]).
 */
abstract class BaseRow(
    private val rowId: String?,
    open val rowRenderType: RowRenderType,
    open val rowThemeOverride: JsonNode?,
    open val navEventSpecs: List<NavEvent>?,
    open val rawData: RenderValues?
) {
    open fun id(): String? = rowId

    /** The nav events a tap on the row runs. */
    val navEvents: List<NavEvent>? get() = navEventSpecs

    /** The row's rendered values. */
    val renderValues: RenderValues? get() = rawData

    /** The list key of the row: the navdoc's id (rows without one are keyed by themselves). */
    fun key(): Any = id() ?: System.identityHashCode(this)
}
