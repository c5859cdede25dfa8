package o

internal suspend fun DeviceStatusFlowCollect(
    lazyStore: Lazy<SettingsStore>,
    scaffoldState: ScaffoldLayout.Host.ScaffoldState,
    activity: DiagnosticsActivity
) {
    // This suspends for as long as the events flow runs, handling each event in order.
    DiagnosticsScreenBody.store(lazyStore).events
        .collect(
        DeviceStatusCollector(scaffoldState, activity)
    )
}
