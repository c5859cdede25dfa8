/*
 * Sets both dialogVisible and optionsVisible on field to false, then launches a coroutine in scope
 * that passes index to handler.select.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchToggleAction(
    private val field: DialogState,
    private val scope: CoroutineScope,
    private val handler: SelectionHandler,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        field.dialogVisible.value = false
        field.optionsVisible.value = false
        scope.launch(block = ToggleRtlAction(handler, index))
    }
}
