/*
 * Calls function with the inverse of the row's current checked flag, so checked true sends false.
 */
package o

import kotlin.jvm.internal.Lambda

class ToggleAction(private val function: (Boolean) -> Unit,
                   private val parcelizer: DiagnosticsRow.CheckableRow) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        function.invoke(!parcelizer.checked)
    }

}
