/*
 * A click handler that passes the row's key to function, reading parcelizer.key at the moment of
 * the click.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlin.jvm.internal.Lambda

class KeyClickAction(private val function: (DiagnosticsKey) -> Unit,
                     private val parcelizer: DiagnosticsRow.ClickableRow) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        function.invoke(parcelizer.key)
    }

}
