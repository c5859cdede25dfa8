/*
 * Builds, once at construction, a flat map describing the platform, app version, package, locale,
 * branding, scheme, device identifiers, OS version and IP address. Each value is read from helpers
 * or from the given application.
 */
package com.prirero.android.models

import android.os.Build
import common.BuildInfo
import o.DeviceIdProvider
import o.DeviceInfo
import common.NetworkUtils as NetworkInfo
import o.MainApplication as PrireRoApplication

data class AppManifest(val prireRoApplication: PrireRoApplication) {
    /**
     * The map is mutable and reassignable, so entries can change after init; as a body property,
     * it is left out of the data class's equals and hashCode.
     */
    var manifestMap: HashMap<String, Any> = HashMap()

    init {
        manifestMap["platform"] = "android"
        manifestMap["version"] = BuildInfo.instance.versionName()
        manifestMap["bundle_id"] = prireRoApplication.packageName
        manifestMap["system_lang"] = DeviceInfo.getSystemIso639Language()
        manifestMap["system_locale"] = DeviceInfo.getSystemDefaultLocaleString()
        manifestMap["device"] = DeviceInfo.getDeviceLongName()
        manifestMap["branding"] = prireRoApplication.branding()
        manifestMap["scheme"] = prireRoApplication.scheme()
        manifestMap["device_type"] = "POD"
        manifestMap["device_id"] = DeviceIdProvider.getUdid()
        manifestMap["device_serial"] = Build.SERIAL
        manifestMap["os_version"] = DeviceInfo.getOsVersion()
        manifestMap["ip_address"] = NetworkInfo.getIpAddress()
    }
}
