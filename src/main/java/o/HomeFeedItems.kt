package o

import com.prirero.android.models.AppScriptInfo
import mapping.BlockItem

// The home feed's own rows, beside the block items of mapping (HomeFeedComposeFragment.toComposable
// draws them).

/** One entry of a home feed row: a title, a subtitle, a picture and the script a tap runs. */
data class HFEntry(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val action: AppScriptInfo?
)

/** A titled list of entries in a card with rounded corners. */
data class HFRoundedList(
    override val id: String?,
    override val theme: String?,
    val title: String?,
    val entries: List<HFEntry>
) : BlockItem(id, theme)

/** A row of ad pictures with rounded corners, scrolled sideways. */
data class HFRoundedAdsRow(
    override val id: String?,
    override val theme: String?,
    val ads: List<HFEntry>
) : BlockItem(id, theme)

/** A grid of ad pictures with rounded corners. */
data class HFRoundedAdsGrid(
    override val id: String?,
    override val theme: String?,
    val ads: List<HFEntry>,
    val columns: Int
) : BlockItem(id, theme)

/** A one-line ticker of an event's news. */
data class HFEventTickerRow(
    override val id: String?,
    override val theme: String?,
    val entries: List<HFEntry>
) : BlockItem(id, theme)

/** One event (session) as a row with its picture. */
data class HFEventItem(
    override val id: String?,
    override val theme: String?,
    val event: HFEntry
) : BlockItem(id, theme)

/** A placeholder row for a push message; it shows nothing. */
object HFPushDummy : BlockItem(null, null)
