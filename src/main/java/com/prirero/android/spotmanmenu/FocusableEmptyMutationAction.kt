/*
 * Runs an empty mutation at PreventUserInput priority, which cancels any current mutation of equal
 * or lower priority and then returns at once.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex as FocusableOwner

internal class FocusableEmptyMutationAction(
    private val owner: FocusableOwner
) {
    suspend fun run() {
        owner.mutate(MutatePriority.PreventUserInput) {}
    }
}
