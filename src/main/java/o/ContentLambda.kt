package o

import androidx.compose.runtime.Composer

/** Empty content; skips the rest of its group when the change flags allow it. */
val ContentLambda: (Composer, Int) -> Unit = { scope: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && scope.skipping) {
        // Skips only when the scope allows it; otherwise nothing is emitted.
        scope.skipToGroupEnd()
    }
}
