package com.prirero.android.homefeed

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.launch
import o.AdGrid
import o.AdRow
import o.EventHorizontal
import o.EventTickerRow
import o.HFEventItem
import o.HFEventTickerRow
import o.HFPushDummy
import o.HFRoundedAdsGrid
import o.HFRoundedAdsRow
import o.HFRoundedList
import o.HFRoundedListRow
import o.HomeFeedViewState
import o.ListItem

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    /**
     * Adds a header item only when a header image URL is set.
     */
    private fun parallaxHeaderImage(scope: LazyListScope, viewState: HomeFeedViewState) {
        viewState.headerImageUrl?.let {
            scope.item {
                HomeFeedParallaxHeaderContent(imageUrl = it)
            }
        }
    }

    @Composable
    fun toComposable(item: ListItem, adEventId: String?) {
        // Keyed on the item key, so the paging check runs once when a row first composes, not on
        // every recomposition.
        LaunchedEffect(item.getKey()) {
            // If We've hit the buffer load the next page
            val listData = viewModel.viewState.value.listData
            val lastKey = listData?.lastOrNull()?.getKey()

            // Fires only when the last row in the list composes and a page token exists; a null
            // token means no further page.
            if (lastKey == item.getKey() && viewModel.pageToken != null) {
                // State is flipped before the request starts, clearing any earlier error and
                // marking a next-page load rather than a refresh.
                viewModel.viewState.value = viewModel.viewState.value.copy(
                    error = null,
                    isLoadingNextPage = true,
                    isRefreshing = false
                )
                (viewModel.navDoc!! as BlocksListNavDoc).dataSource?.params?.put("page", viewModel.pageToken)

                viewModel.navDocLoadingJob = viewModel.viewModelScope.launch {
                    viewModel.loadPage(true)
                }
            }
        }

        val onExecute = { vId: String, appScriptInfo: AppScriptInfo? ->
            viewModel.loadCommitment(item.getKey(), vId, appScriptInfo)
        }

        // HFPushDummy and unknown item types render nothing.
        when (item) {
            is HFRoundedList -> HFRoundedListRow.HomeFeedRoundedListComposeRow(item, onExecute)
            is HFRoundedAdsRow -> {
                val firstNavDocId = decryptString(
                    byteArrayOf(-118, -120, -120, -119, -124, -120, -121, -122, -123, -124, -125, -126, -127),
                    Color.red(0) + 127
                )
                val secondNavDocId = decryptString(
                    byteArrayOf(-118, -120, -120, -119, -124, -125, -126, -127),
                    127 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                )
                // The last argument is true only when the current nav doc id matches one of the
                // two decoded ids.
                AdRow.AdRowContent(
                    item,
                    onExecute,
                    adEventId,
                    listOf(firstNavDocId, secondNavDocId).contains(navDoc.id)
                )
            }
            is HFRoundedAdsGrid -> {
                val firstNavDocId = decryptString(
                    byteArrayOf(-118, -120, -120, -119, -124, -120, -121, -122, -123, -124, -125, -126, -127),
                    127 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                )
                val secondNavDocId = decryptString(
                    byteArrayOf(-118, -120, -120, -119, -124, -125, -126, -127),
                    TextUtils.indexOf("", '0') + 128
                )
                AdGrid.AdGridContent(
                    item,
                    onExecute,
                    adEventId,
                    listOf(firstNavDocId, secondNavDocId).contains(navDoc.id)
                )
            }
            is HFEventTickerRow -> EventTickerRow.HomeFeedEventTickerComposeRow(item, onExecute)
            is HFEventItem -> EventHorizontal.HomeFeedEventComposeRow(item, onExecute)
            // Nothing is rendered for this item
            HFPushDummy -> Unit
            else -> Unit
        }
    }

    /**
     * Reads the result from the single slot that write fills; the cast throws if anything but a
     * String lands there.
     */
    private fun decryptString(bytes: ByteArray, offset: Int): String {
        val out = arrayOfNulls<Any>(1)
        write(null, bytes, null, offset, out)
        return (out[0] as String).intern()
    }
}
