/*
 * A contract for a diagnostics source: an observable StateFlow of section lists, a per-key enabled
 * check taking a default argument, and a refresh trigger.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.StateFlow
import o.DiagnosticsSection as DiagnosticsEntry

interface DiagnosticsSource {

    fun entries(): StateFlow<List<DiagnosticsEntry>>

    fun isEnabled(key: DiagnosticsKey, default: Any?): Boolean

    fun refresh()

}
