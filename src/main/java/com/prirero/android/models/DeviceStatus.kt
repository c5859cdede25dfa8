/*
 * Sends a one-off status report about this device to the server of the currently active event.
 * updateDeviceStatusDocument checks the shared event holder and passes the event on to
 * requestDeviceStatus. requestDeviceStatus launches on the app-wide scope, builds the endpoint
 * from the event's node URL and id, and posts a map of platform, device, id, version and locale
 * values. Failures end as warnings and never reach the caller. The dispatcher is a mutable field
 * so tests can replace it before a report is requested.
 */
package com.prirero.android.models

import android.os.Process
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o.AppServices as AppGraph
import core.AppInfo
import o.DeviceIdProvider
import o.DeviceInfo
import o.ErrorReporter
import o.ClassResolver as ReflectionLoader
import o.RemoteUrlLoader
import kotlin.math.sign

object DeviceStatus {
    private var defaultIoDispatcher = Dispatchers.IO
    private const val DEVICES_STATUS_ENDPOINT = "/log/app/status"

    /**
     * With no active event nothing is sent, so a report never goes out without an event to
     * address.
     */
    fun updateDeviceStatusDocument() {
        if (AppGraph.eventHolder().hasActiveEvent()) {
            requestDeviceStatus(AppGraph.eventHolder().event)
        }
    }
    fun requestDeviceStatus(prireRoEvent: PrireRoEvent) {
        // Returns at once; the work runs later on the chosen dispatcher, so callers get no result
        // or error back.
        AppGraph.appScope.launch(defaultIoDispatcher) {
            try {
                val endpointUrl = getDeviceStatusEndpoint(prireRoEvent)
                // The response is closed straight away because only the POST itself matters; no
                // extra headers are sent.
                createRemoteUrlLoader(endpointUrl, emptyMap()).post(getDeviceStatusParams()).close()
            }
            catch (e: Exception) {
                // Exceptions from building the URL, creating the loader or posting all end here
                // and are only logged.
                logWarning(e)
            }
        }
    }

    fun createRemoteUrlLoader(deviceStatusEndpoint: String, headers: Map<String, String>) = RemoteUrlLoader(deviceStatusEndpoint, headers)

    fun getDeviceStatusEndpoint(prireRoEvent: PrireRoEvent) = nodeApiEventUrl(prireRoEvent.nodeUrl, prireRoEvent.eid)
    
    /**
     * Each value is read fresh on every call, so a report reflects the device state at send time.
     */
    fun getDeviceStatusParams() = hashMapOf(
        "platform" to platformName(),
        "device" to deviceLongName(),
        "device_id" to udId(),
        "app_version" to appVersion(),
        "os_version" to osVersion(),
        "system_locale" to systemDefaultLocaleString()
    )

    // api endpoint
    fun nodeApiEventUrl(nodeUrl: String?, eventId: String?): String {
        // the event base url is built by a helper class that is loaded and called by name
        val eventUrl = try {
            (ReflectionLoader.loadClass(
                (Process.myPid() shr 22).toChar(),
                33 - ViewConfiguration.getGlobalActionKeyTimeout().sign,
                ViewConfiguration.getWindowTouchSlop() shr 8
            ) as Class<*>)
                .getMethod("IconCompatParcelizer", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eventId) as String?
        } catch (e: Throwable) {
            // Reflective invoke wraps the helper's own exception in another, so the cause is
            // rethrown when present, otherwise the caught throwable.
            throw e.cause ?: e
        }
        // The fixed status path is appended as is to whatever base the helper returned.
        return eventUrl + DEVICES_STATUS_ENDPOINT
    }

    fun deviceLongName() = DeviceInfo.deviceLongName()
    fun udId() = DeviceIdProvider.udid()
    fun appVersion() = AppInfo.versionName()
    fun osVersion() = DeviceInfo.osVersion()
    fun systemDefaultLocaleString() = DeviceInfo.systemDefaultLocaleString()

    // tests
    fun setIoDispatcher(testIoDispatcher: CoroutineDispatcher) {
        defaultIoDispatcher = testIoDispatcher
    }
    fun logWarning(throwable: Throwable) = ErrorReporter.warn(throwable)

    fun platformName() = "android"
}
