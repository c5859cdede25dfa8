package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** What a selection dialog shows: whether the dialog is open and whether its option list is open. */
class DialogState(
    val dialogVisible: MutableState<Boolean> = mutableStateOf(false),
    val optionsVisible: MutableState<Boolean> = mutableStateOf(false)
)
