/*
 * Names the sixteen diagnostics entries, covering device status, the DsUrl override, app build
 * details, admin and debugging toggles.
 */
package com.prirero.android.ui.diagnostics

enum class DiagnosticsKey {
    CreateDeviceStatusDoc,
    OverrideDsUrlEnabled,
    DsUrl,
    AppVersion,
    AppBranch,
    AppCommit,
    AppBranding,
    AppBuildDate,
    AppId,
    ShowScan,
    AdminMode,
    AppSettings,
    ReloadNotifications,
    AppLogs,
    DisableAppLock,
    EnableDebugging;
}
