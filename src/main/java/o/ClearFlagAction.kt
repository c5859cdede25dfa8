/*
 * Sets field's dialogVisible to false each time it is invoked.
 */
package o

internal class ClearFlagAction(private val field: DialogState) : () -> Unit {
    override fun invoke() {
        field.dialogVisible.value = false
    }
}
