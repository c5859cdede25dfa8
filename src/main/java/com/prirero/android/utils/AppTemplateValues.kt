package com.prirero.android.utils

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.provider.Settings
import common.BuildInfo
import o.MainApplication

// What RenderValues tells templates about the app and the device it runs on.

/** Tablets are devices whose smaller side is 600 dp or more. */
internal fun MainApplication.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

internal fun MainApplication.getBuildDate(): String = BuildInfo.instance.buildDate

internal fun MainApplication.getBranch(): String = BuildInfo.instance.branch

/** The app as the server knows it: platform, version and package. */
internal fun MainApplication.getManifest(): Map<String, Any?> = linkedMapOf(
    "platform" to "android",
    "version" to BuildInfo.instance.fullVersion(),
    "bundle_id" to packageName
)

/** "dark" when the device is in night mode, else "light". */
internal fun MainApplication.getAppTheme(): String =
    if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"

@SuppressLint("HardwareIds")
internal fun MainApplication.getDeviceId(): String =
    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""

/** The screen size class: small, normal, large or xlarge. */
internal fun MainApplication.getScreenSize(): String =
    when (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
        Configuration.SCREENLAYOUT_SIZE_SMALL -> "small"
        Configuration.SCREENLAYOUT_SIZE_LARGE -> "large"
        Configuration.SCREENLAYOUT_SIZE_XLARGE -> "xlarge"
        else -> "normal"
    }

/** "long" for screens notably longer than wide (or the reverse), else "notlong". */
internal fun MainApplication.getScreenAspectType(): String =
    if (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK == Configuration.SCREENLAYOUT_LONG_YES) "long" else "notlong"
