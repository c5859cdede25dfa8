/*
 * Names the menu's row item types. The three data classes add display fields on top of BaseRow and
 * hand their id, render type and theme override to its constructor.
 */
package app

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues
import o.BaseRow
import org.joda.time.DateTime

// The spotman menu's row items as its view model (NavRowsViewModel) builds them from the row navdocs: all are
// o.BaseRow; the profile row is o.ProfileRow.

typealias RowItem = BaseRow

typealias ProfileRowItem = o.ProfileRow

/**
 * Of the three data classes, only this one passes nav events and raw data to BaseRow. id is
 * private, yet as a constructor property it still counts in the generated equals, hashCode and
 * copy.
 */
data class EntryRowItem(
    val title: String?,
    val description: String?,
    val image: String?,
    private val id: String?,
    override val navEventSpecs: List<NavEvent>?,
    override val rawData: RenderValues?,
    override val rowRenderType: RowRenderType,
    override val rowThemeOverride: JsonNode?
) : BaseRow(id, rowRenderType, rowThemeOverride, navEventSpecs, rawData)

data class HeaderRowItem(
    val title: String?,
    private val id: String?,
    override val rowRenderType: RowRenderType,
    override val rowThemeOverride: JsonNode?
) : BaseRow(id, rowRenderType, rowThemeOverride, null, null)

/**
 * Like HeaderRowItem, it passes null nav events and raw data; syncTime is non-null, so a sync row
 * cannot be built without a time.
 */
data class SyncRowItem(
    val title: String?,
    val image: String?,
    val syncTime: DateTime,
    private val id: String?,
    override val rowRenderType: RowRenderType,
    override val rowThemeOverride: JsonNode?
) : BaseRow(id, rowRenderType, rowThemeOverride, null, null)
