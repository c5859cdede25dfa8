/*
 * Draws each home feed block kind as a composable, built from two shared pieces: a clipped picture
 * and a title-over-subtitle column. Each composable takes its item and an onExecute callback;
 * every tappable part calls it with the tapped entry's id and script, and none keeps state of its
 * own. Colours come from LocalAppColors, so they follow the contrast mode, with light-theme
 * colours as the fallbacks.
 */
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.AppScriptInfo

// The home feed rows. A tap on an entry runs onExecute(entry id, entry script).

private val RowShape = RoundedCornerShape(8.dp)

/**
 * Draws nothing when the entry has no image URL, so the given size is not taken and the texts
 * beside it start at the row's padding; a picture is cropped to fill its box and clipped to the 8
 * dp corners.
 */
@Composable
private fun EntryPicture(entry: HFEntry, modifier: Modifier) {
    if (entry.imageUrl != null) {
        Image(
            rememberImagePainter(entry.imageUrl),
            contentDescription = entry.title,
            modifier = modifier.clip(RowShape),
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
private fun EntryTexts(entry: HFEntry, modifier: Modifier) {
    val colors = LocalAppColors.current
    Column(modifier) {
        // A missing title becomes an empty line, and a long one stops at two lines with an
        // ellipsis.
        Text(
            entry.title ?: "",
            color = colors.color(Color.Black, ContrastModeColor.Foreground1, false),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        entry.subtitle?.let {
            Text(
                it,
                color = colors.color(Color(0xFF7D8082), ContrastModeColor.Foreground2, false),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

object HFRoundedListRow {
    /** The list's title and its entries, one under the other, in a rounded card. */
    @Composable
    fun HomeFeedRoundedListComposeRow(item: HFRoundedList, onExecute: (String, AppScriptInfo?) -> Unit) {
        val colors = LocalAppColors.current
        // Padding comes before the clip and background, so the 16 dp margin stays outside the
        // card; clipping before the background rounds the card's corners.
        Column(
            Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
                .clip(RowShape)
                .background(colors.color(Color.White, ContrastModeColor.Background3, false))
        ) {
            item.title?.let {
                Text(
                    it,
                    modifier = Modifier.padding(12.dp),
                    color = colors.color(Color.Black, ContrastModeColor.Foreground1, false),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // clickable sits before padding, so the whole padded row takes the tap, not only its
            // contents.
            item.entries.forEach { entry ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable { onExecute(entry.id, entry.action) }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    EntryPicture(entry, Modifier.size(48.dp))
                    // Weight 1 gives the texts the width left after the 48 dp picture and the 12
                    // dp gap, so long titles ellipsize instead of pushing past the card.
                    EntryTexts(entry, Modifier.padding(start = 12.dp).weight(1f))
                }
            }
        }
    }
}

object AdRow {
    /**
     * The ads side by side, scrolled sideways. [adEventId] is the key of the block at the top of
     * the list; [isListedDoc] is true on the nav docs whose ads fill the row's width.
     */
    @Composable
    fun AdRowContent(item: HFRoundedAdsRow, onExecute: (String, AppScriptInfo?) -> Unit, adEventId: String?, isListedDoc: Boolean) {
        LazyRow(
            Modifier.padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Items are keyed by entry id, and LazyRow requires unique keys, so two ads with one
            // id fail. The 8 dp start padding plus 8 dp spacing leaves 16 dp between pictures;
            // aspect 2 makes them 320 by 160 dp or 240 by 120 dp.
            items(item.ads, key = { it.id }) { ad ->
                EntryPicture(
                    ad,
                    Modifier
                        .padding(start = 8.dp)
                        .width(if (isListedDoc) 320.dp else 240.dp)
                        .aspectRatio(2f)
                        .clickable { onExecute(ad.id, ad.action) }
                )
            }
        }
    }
}

object AdGrid {
    /** The ads in rows of [HFRoundedAdsGrid.columns]; the arguments are those of [AdRow.AdRowContent]. */
    @Composable
    fun AdGridContent(item: HFRoundedAdsGrid, onExecute: (String, AppScriptInfo?) -> Unit, adEventId: String?, isListedDoc: Boolean) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Columns below 1 count as 1. Ads are split in order into rows, e.g. 5 ads in 2
            // columns give rows of 2, 2 and 1; each picture has weight 1, so the lone last picture
            // spans the whole row.
            item.ads.chunked(item.columns.coerceAtLeast(1)).forEach { rowAds ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Height follows width: square pictures on listed docs, otherwise two thirds
                    // as tall as wide.
                    rowAds.forEach { ad ->
                        EntryPicture(
                            ad,
                            Modifier
                                .weight(1f)
                                .aspectRatio(if (isListedDoc) 1f else 1.5f)
                                .clickable { onExecute(ad.id, ad.action) }
                        )
                    }
                }
            }
        }
    }
}

object EventTickerRow {
    /** The event's news, one line each, on a band of the primary colour. */
    @Composable
    fun HomeFeedEventTickerComposeRow(item: HFEventTickerRow, onExecute: (String, AppScriptInfo?) -> Unit) {
        val colors = LocalAppColors.current
        // The background is drawn before the padding, so the dark band covers the padding too; the
        // text stays white in every contrast mode.
        Column(
            Modifier
                .fillMaxWidth()
                .background(colors.color(Color(0xFF18191A), ContrastModeColor.Primary, false))
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // Each entry is its own clickable line, and the tap area is only as wide as that
            // line's text.
            item.entries.forEach { entry ->
                Text(
                    entry.title ?: "",
                    modifier = Modifier.clickable { onExecute(entry.id, entry.action) },
                    color = Color.White,
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

object EventHorizontal {
    /** One event: its picture beside its title and subtitle. */
    @Composable
    fun HomeFeedEventComposeRow(item: HFEventItem, onExecute: (String, AppScriptInfo?) -> Unit) {
        val event = item.event
        // The whole row is one tap target for the event; the 96 by 64 dp picture and the texts
        // take no taps of their own.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { onExecute(event.id, event.action) }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            EntryPicture(event, Modifier.size(width = 96.dp, height = 64.dp))
            EntryTexts(event, Modifier.padding(start = 12.dp).weight(1f))
        }
    }
}
