/*
 * Suspends while the store's events flow is collected, handing each event to a
 * DeviceStatusCollector bound to this scaffold and activity.
 */
package o

import androidx.compose.material.ScaffoldState
import o.DiagnosticsViewModel as SettingsStore

internal suspend fun DeviceStatusFlowCollect(
    lazyStore: Lazy<SettingsStore>,
    scaffoldState: ScaffoldState,
    activity: DiagnosticsActivity
) {
    DiagnosticsScreenBody.store(lazyStore).events
        .collect(
        DeviceStatusCollector(scaffoldState, activity)
    )
}
