package com.prirero.android.spotmanmenu

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import app.EntryRowItem
import app.HeaderRowItem
import app.ScreenState
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.models.navdoc.RowRenderType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The menu's body as the first commit draws it (SpotManMenuContentLambda: the list once built) and its list
 * (SpotManListBuilder: keyed rows in compiled form, each drawn by the fragment's toComposable). The fragment itself
 * cannot start here: CoreFragment.onCreate decodes hidden strings.
 */
@RunWith(RobolectricTestRunner::class)
class SpotManMenuComposeFragmentTest {

    @Test
    fun menuBodyListsOneItemPerRow() {
        val rows = listOf(
            HeaderRowItem("Menu", "header", RowRenderType.SpotManHeaderRow, MissingNode.getInstance()),
            EntryRowItem("Events", null, null, "eventslist", null, null, RowRenderType.SpotManItemRow, null)
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var listState: LazyListState? = null
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                listState = rememberLazyListState()
                SpotManMenuContent(SpotManMenuComposeFragment(), rememberCoroutineScope(), listState!!,
                    ScreenState(data = rows))
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("header", "eventslist"), listState!!.layoutInfo.visibleItemsInfo.map { it.key })
    }
}
