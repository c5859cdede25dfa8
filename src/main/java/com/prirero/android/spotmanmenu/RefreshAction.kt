/*
 * No-argument callback that runs ViewModelActions.refresh on the fragment's viewModel, read when
 * invoked.
 */
package com.prirero.android.spotmanmenu

import shared.ViewModelActions

internal class RefreshAction(
    val fragment: com.prirero.android.spotmanmenu.SpotManMenuComposeFragment
) : Function0<Unit> {
    override fun invoke() {
        ViewModelActions.refresh(fragment.viewModel)
    }
}
