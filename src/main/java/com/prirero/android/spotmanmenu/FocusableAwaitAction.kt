/*
 * Holds the mutex at PreventUserInput priority until the calling coroutine is cancelled.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.awaitCancellation
import androidx.compose.foundation.MutatorMutex as FocusableOwner

internal class FocusableAwaitAction(
    private val owner: FocusableOwner
) {
    suspend fun run() {
        owner.mutate(MutatePriority.PreventUserInput) {
            // Suspends forever, so only cancellation ends the mutation and frees the mutex.
            awaitCancellation()
        }
    }
}
