/*
 * Picks contrast-mode colors for the named parts of a row, such as background, title, subtitle and
 * divider, by the row's render type. colorsFor is the entry point; every non-empty result is a new
 * HashMap, built inline or by MainColors or defaultColors, and unlisted types get an empty map.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeColor.*
import com.prirero.android.models.navdoc.RowRenderType
import kotlin.jvm.JvmStatic

object ContrastModeColors {
    @JvmStatic
    fun colorsFor(type: RowRenderType): Map<String, ContrastModeColor> {
        return when (type) {
            RowRenderType.SponsorRow -> hashMapOf(
                    "background" to Background3,
                    "title" to Foreground1
            )
            RowRenderType.SpotManNewProfileRow -> MainColors
            RowRenderType.SpotManSectionHeaderRow -> MainColors
            // Unlike MainColors, these rows also get a divider color and use Foreground1 for the
            // subtitle.
            RowRenderType.SpotManItemRow -> defaultColors()
            RowRenderType.SyncRow -> defaultColors()
            RowRenderType.PersonRow -> MainColors
            RowRenderType.ConversationRow -> hashMapOf(
                    "background" to Background2
            )
            RowRenderType.ConversationMessageRow -> hashMapOf(
                    "background" to Background3,
                    "title" to Foreground1
            )
            RowRenderType.TextRowApi -> hashMapOf(
                    "background" to Background3,
                    "title" to Foreground1,
                    "subtitle" to Foreground2
            )
            else -> emptyMap()// handle unknown types
        }
    }

    /**
     * A getter, not a stored map, so each access builds a new map and editing one result never
     * changes another.
     */
    private val MainColors: HashMap<String, ContrastModeColor>
        get() = hashMapOf(
            "background" to Background4,
            "title" to Foreground1,
            "subtitle" to Foreground2
        )

    private fun defaultColors(): HashMap<String, ContrastModeColor> = hashMapOf(
            "title" to Foreground1,
            "subtitle" to Foreground1,
            "background" to Background4,
            "divider" to Background3
    )
}
