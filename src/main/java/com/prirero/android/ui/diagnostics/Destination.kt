package com.prirero.android.ui.diagnostics

/** Where a diagnostics link leads (DiagnosticsActivity.navigate): the app's system settings, or the latest build. */
enum class Destination {
    Settings,
    LatestApp,
}
