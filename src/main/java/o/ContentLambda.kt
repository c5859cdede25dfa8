package o

/** Empty content; skips the rest of its group when the change flags allow it. */
val ContentLambda: (ContentScope, Int) -> Unit = { scope: ContentScope, changed: Int ->
    if ((changed and 0xb) == 2 && scope.canSkip()) {
        // Skips only when the scope allows it; otherwise nothing is emitted.
        scope.skip()
    }
}
