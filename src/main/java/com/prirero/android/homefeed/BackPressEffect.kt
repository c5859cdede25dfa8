/*
 * Registers a back callback with the activity's dispatcher, tied to the current lifecycle owner,
 * and removes it when the caller leaves composition or either owner changes. One callback object
 * is remembered across recompositions, and its enabled flag and the lambda it runs follow the
 * latest arguments.
 */
package com.prirero.android.homefeed

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner

/**
 * While [enabled], a back press runs [onBack] instead of leaving the screen (the activity's back
 * dispatcher, for as long as the caller is composed).
 */
@Composable
internal fun BackPressEffect(enabled: Boolean, onBack: () -> Unit) {
    // The remembered callback reads onBack through this state, so it calls the newest lambda
    // without being rebuilt.
    val currentOnBack = rememberUpdatedState(onBack)
    val callback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBack.value()
            }
        }
    }
    // Applies enabled only after a composition commits.
    SideEffect { callback.isEnabled = enabled }
    // If the context is not a dispatcher owner, nothing is registered and onBack never runs.
    val dispatcherOwner = LocalContext.current as? OnBackPressedDispatcherOwner ?: return
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both owners, so a change removes the callback and adds it again.
    DisposableEffect(lifecycleOwner, dispatcherOwner) {
        dispatcherOwner.onBackPressedDispatcher.addCallback(lifecycleOwner, callback)
        onDispose { callback.remove() }
    }
}
