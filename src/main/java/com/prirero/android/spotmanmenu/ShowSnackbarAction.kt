/*
 * Shows a short snackbar with no action label, whose text is the message key translated by the
 * fragment's trHelper.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.ScaffoldState
import app.UiMessage as TextKey

internal class ShowSnackbarAction(
    private val host: ScaffoldState,
    private val fragment: com.prirero.android.spotmanmenu.SpotManMenuComposeFragment,
    private val message: TextKey
) {
    suspend fun run() {
        // The call suspends until the snackbar is dismissed or times out.
        host.snackbarHostState.showSnackbar(fragment.trHelper.translate(message.key), null, SnackbarDuration.Short)
    }
}
