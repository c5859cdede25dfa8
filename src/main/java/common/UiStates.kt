package common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

/** Compose state holders as the decompiled callers build them: a null policy means structural equality (Compose's default). */
object UiStates {
    @JvmStatic
    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>?): MutableState<T> =
        androidx.compose.runtime.mutableStateOf(value, policy ?: structuralEqualityPolicy())
}
