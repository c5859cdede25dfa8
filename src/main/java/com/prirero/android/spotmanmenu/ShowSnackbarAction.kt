package com.prirero.android.spotmanmenu

import androidx.compose.material.SnackbarDuration
import shared.SnackbarSource
import shared.TextKey

internal class ShowSnackbarAction(
    private val host: SnackbarSource.Scope.Host,
    private val fragment: com.prirero.android.spotmanmenu.SpotManMenuComposeFragment,
    private val message: TextKey
) {
    suspend fun run() {
        // Suspends until the snackbar is dismissed or times out; a null action label shows no
        // action button.
        host.hostState.showSnackbar(fragment.trHelper.translate(message.key), null, SnackbarDuration.Short)
    }
}
