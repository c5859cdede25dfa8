package o

import androidx.compose.runtime.MutableState

/**
 * The dropdown composable's setter for its `expanded` state, which its menu lambdas
 * (SetFlagTrue, SetFlagFalse, SelectAndHide) call to open and close the menu.
 */
object createRenderView {
    @JvmStatic
    fun setMenuExpanded(expanded: MutableState<Boolean>, value: Boolean) {
        expanded.value = value
    }
}
