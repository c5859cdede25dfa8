/*
 * Profile row holding title, subtitle and image urls. Its id, render type, theme override, nav
 * events and raw data go to BaseRow, and id() returns its own id.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues

data class ProfileRow(
    val title: String,
    val subtitle: String,
    val imgUrl: String,
    val backgroundUrl: String,
    private val id: String?,
    override val navEventSpecs: List<NavEvent>,
    override val rawData: RenderValues?,
    override val rowRenderType: RowRenderType,
    override val rowThemeOverride: JsonNode
) : BaseRow(id, rowRenderType, rowThemeOverride, navEventSpecs, rawData) {
    /**
     * Returns the constructor id unchanged, so it may be null. The id also counts in the data
     * class equals and hashCode.
     */
    override fun id(): String? {
        return this.id
    }
}
