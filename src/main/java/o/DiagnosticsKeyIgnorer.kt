/*
 * A single shared callback that accepts a DiagnosticsKey and does nothing with it.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlin.jvm.internal.Lambda

object DiagnosticsKeyIgnorer : Lambda<Unit>(1), Function1<DiagnosticsKey, Unit> {

    override fun invoke(key: DiagnosticsKey) {
    }

}
