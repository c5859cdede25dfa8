/*
 * Suspending callback that asks ViewModelActions to load the fragment's navDoc into its viewModel,
 * reading both when invoked.
 */
package com.prirero.android.spotmanmenu

import kotlinx.coroutines.CoroutineScope
import shared.ViewModelActions

internal class NavDocLoadAction(
    val fragment: com.prirero.android.spotmanmenu.SpotManMenuComposeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ViewModelActions.loadNavDoc(fragment.viewModel, fragment.navDoc)
    }
}
