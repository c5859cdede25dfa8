/*
 * Builds the fragment's Compose UI. It passes the contrast color and the JSON node down to
 * descendants, starts a one-time effect and draws a themed Scaffold. Inside the Scaffold it
 * collects the view model's UI state and hands the first pending message to the fragment. The
 * content is wrapped in pull-to-refresh, whose indicator follows the state's refresh flag.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import com.fasterxml.jackson.databind.JsonNode
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import kotlinx.coroutines.launch
import o.AppReactiveColors
import o.LocalContrastModeColor
import o.LocalJsonNode
import o.provideLogoContentDescription

/**
 * Holds the node and the fragment until invoke runs in a composable context; the fragment must
 * expose viewModel and onItemSelected.
 */
class OnCreateViewContent(private val node: JsonNode, private val fragment: SpotManMenuComposeFragment) {
    @Composable
    operator fun invoke() {
        CompositionLocalProvider(
            LocalContrastModeColor provides AppReactiveColors.current,
            LocalJsonNode provides node) {
            // Keyed on Unit, so it runs once when this content enters composition and is cancelled
            // when it leaves.
            LaunchedEffect(Unit) {
                OnCreateViewEffect(fragment)
            }
            MaterialTheme {
                val scaffoldState = rememberScaffoldState()
                // Reads the node provided just above, so this call must stay inside the
                // CompositionLocalProvider block.
                val data = Themer.provideLogo("content_view", LocalJsonNode.current, ContrastModeColor.Background4)
                Scaffold(scaffoldState = scaffoldState, backgroundColor = Color(data)) {
                    val viewModel = fragment.viewModel
                    // Recomposes this Scaffold body each time uiState emits a new value.
                    val item by viewModel.uiState.collectAsState()
                    val logoContentDescription = provideLogoContentDescription()
                    val coroutineScope = rememberCoroutineScope()
                    // Handle the first queued bookmark and drop it from the list
                    val bookmarkRemoved = viewModel.messages.value.firstOrNull()
                    // Example: messages [a(id 1), b(id 2), c(id 1)] launch onItemSelected for a
                    // and leave [b], because every entry that shares a's id is filtered out.
                    bookmarkRemoved?.let {
                        coroutineScope.launch {
                            fragment.onItemSelected(scaffoldState, it)
                        }
                        (it.id.let { id ->
                            viewModel.messages.value.filter { it.id != id }
                        }).run { viewModel.messages.value = this }
                    }
                    // The indicator shows while item.isRefreshing is true.
                    val updateLazyListState = rememberSwipeRefreshState(item.isRefreshing)
                    val refresh = RefreshAction(fragment)
                    // Pulling to refresh syncs the event again (the view model's forced sync).
                    SwipeRefresh(
                        state = updateLazyListState,
                        onRefresh = refresh,
                        indicator = { state, trigger -> SwipeRefreshIndicator(state, trigger) }
                    ) {
                        // Shares the scope above, so coroutines launched through it are cancelled
                        // when this Scaffold leaves composition.
                        SpotManMenuContent(fragment, coroutineScope, logoContentDescription, item)
                    }
                }
            }
        }
    }
}
