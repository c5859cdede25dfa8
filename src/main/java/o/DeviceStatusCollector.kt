/*
 * Reacts to each event from the store's event flow. A value event shows its message in a short
 * snackbar. An error event passes its data to DiagnosticsActivity.applyTheme. The device-status
 * event refreshes the device status document, the reset event calls reset on the lazily created
 * ResetManager, and any other event is ignored.
 */
package o

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import com.prirero.android.models.DeviceStatus
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceStatusCollector(
    private val scaffoldState: ScaffoldState,
    private val activity: DiagnosticsActivity
) : FlowCollector<StatusEvent> {

    override suspend fun emit(value: StatusEvent) {
        when (value) {
            is ValueEvent -> scaffoldState.snackbarHostState.showSnackbar(value.message, null, SnackbarDuration.Short)
            is ErrorEvent -> DiagnosticsActivity.applyTheme(activity, value.data)
            DeviceStatusEvent -> DeviceStatus.updateDeviceStatusDocument()
            ResetEvent -> ResetManager.lazyInstance().value.reset()
            else -> {}
        }
    }

}
