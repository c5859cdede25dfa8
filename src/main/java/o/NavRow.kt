/*
 * Abstract base for navigation rows. The only constructor subclasses can call takes an id, a
 * render type and a theme override, and passes an empty event list and null raw data to the
 * private primary constructor. Only the id is stored, and rowId returns it unless a subclass
 * overrides it.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues

abstract class NavRow private constructor(
    id: String,
    rowRenderType: RowRenderType,
    rowThemeOverride: JsonNode,
    navEventSpecs: List<NavEvent>,
    rawData: RenderValues?
) {
    private val id: String

    constructor(id: String, rowRenderType: RowRenderType, rowThemeOverride: JsonNode) :
        this(id, rowRenderType, rowThemeOverride, emptyList(), null)

    open fun rowId(): String {
        return id
    }

    init {
        this.id = id
    }
}
