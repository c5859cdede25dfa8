/*
 * Draws the spotman menu's body in Compose: a centred spinner in the theme colour, a lazy list of
 * rows, and one layout per row kind chosen by its RowItem subtype. Each row's tap goes to an
 * action object built with the fragment. Images load into a classic ImageView hosted through
 * AndroidView. SpotManMenuContent passes the screen state through rememberUpdatedState, so the
 * drawing lambda it builds always reads the newest state.
 */
package com.prirero.android.spotmanmenu

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.EntryRowItem
import app.HeaderRowItem
import app.ProfileRowItem
import app.RowItem
import app.ScreenState
import app.SyncRowItem
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import o.ImageLoader

// The spotman menu's body: SpotManMenuContentLambda (the first commit's compiled form: the indicator while loading, the
// list once built, the "syncing" card while a sync runs) draws it over the screen's state; the indicator, list and rows
// it calls through the fragment are written here.

/** Runs once when the menu enters composition: builds the rows of the fragment's navdoc. */
internal suspend fun OnCreateViewEffect(fragment: SpotManMenuComposeFragment) = coroutineScope {
    // Any coroutine the action launches in the given scope is a child of it, so this call returns
    // only after those finish, and it is cancelled together with its caller.
    NavDocLoadAction(fragment).invoke(this)
}

@Composable
internal fun SpotManMenuContent(
    fragment: SpotManMenuComposeFragment,
    scope: CoroutineScope,
    listState: LazyListState,
    state: ScreenState<List<RowItem>>
) {
    // rememberUpdatedState keeps one State object across recompositions and moves the newest state
    // into it, so the lambda below reads the current value without being rebuilt.
    val currentState = rememberUpdatedState(state)
    Box(Modifier.fillMaxSize()) {
        // The lambda is invoked by hand with the current composer, so its content joins this Box's
        // composition.
        SpotManMenuContentLambda(fragment, scope, listState, currentState).invoke(currentComposer, 0)
    }
}

@Composable
internal fun MenuProgressIndicator() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Themer returns an ARGB int, which Color(Int) turns into a Compose colour.
        CircularProgressIndicator(color = Color(Themer.getThemeColor()))
    }
}

@Composable
internal fun MenuList(fragment: SpotManMenuComposeFragment, rows: List<RowItem>, listState: LazyListState) {
    // The caller holds the list state, so the scroll position survives recomposition;
    // SpotManListBuilder supplies the items.
    LazyColumn(
        modifier = Modifier.fillMaxSize().semantics(properties = SpotManListContentLogger),
        state = listState,
        content = SpotManListBuilder(rows, fragment)
    )
}

/** One menu row; [isLast] (the last row, or the row before a section header) drops the divider below it. */
@Composable
internal fun MenuRow(fragment: SpotManMenuComposeFragment, item: RowItem, isLast: Boolean) {
    // The divider below comes after whichever branch runs, outside the when.
    when (item) {
        is ProfileRowItem -> Column(
            Modifier.fillMaxWidth().clickable(onClick = NewProfileRowAction(item, fragment)).padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RowImage(item.imgUrl)
                Column(Modifier.padding(start = 16.dp)) {
                    Text(item.title.orEmpty(), fontWeight = FontWeight.Bold)
                    item.subtitle?.let { Text(it) }
                }
            }
            // The banner layout's profile row also leads to the event list.
            if (item.rowRenderType == RowRenderType.SpotManNewProfileRow) {
                TextButton(onClick = NewProfileEventsAction(fragment)) {
                    // The label is looked up by key through the fragment's trHelper.
                    Text(fragment.trHelper.getString("section_title.other_events"))
                }
            }
        }
        is EntryRowItem -> Row(
            Modifier.fillMaxWidth().clickable(onClick = ItemRowOpenAction(item, fragment)).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RowImage(item.image)
            Column(Modifier.padding(start = 16.dp)) {
                Text(item.title.orEmpty())
                item.description?.let { Text(it) }
            }
        }
        is HeaderRowItem -> Text(
            item.title.orEmpty(),
            Modifier.fillMaxWidth().padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
            fontWeight = FontWeight.Bold
        )
        is SyncRowItem -> Row(
            Modifier.fillMaxWidth().clickable(onClick = ItemRowClickAction { fragment.viewModel.updateSyncState() })
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RowImage(item.image)
            Text(item.title.orEmpty(), Modifier.padding(start = 16.dp))
        }
    }
    if (!isLast) {
        Divider()
    }
}

@Composable
private fun RowImage(url: String?) {
    // With a null or empty url no image view is made and no 40dp space is kept, so the text starts
    // at the row's padding.
    if (!url.isNullOrEmpty()) {
        // The factory builds the ImageView once, and update runs again on recomposition, so a new
        // url reloads into the same view.
        AndroidView(factory = { ImageView(it) }, modifier = Modifier.size(40.dp), update = { ImageLoader.load(url, it) })
    }
}
