package app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** View model helpers in the names the view models use: Compose state (a null policy = structural equality), scope. */
object ViewModelSupport {
    @JvmStatic
    fun <T> stateOf(value: T, policy: SnapshotMutationPolicy<T>?): MutableState<T> =
        mutableStateOf(value, policy ?: structuralEqualityPolicy())

    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
