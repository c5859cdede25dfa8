/*
 * Builds an ordered map of app and device facts for activation. The constructor reads each value
 * once from the app, environment and device helpers and stores it under a fixed key, so an
 * existing instance does not see later changes on the device.
 */
package com.prirero.android.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

import core.AppInfo;
import o.AppEnvironment;
import o.DeviceIdProvider;
import o.DeviceInfo;

public class ActivationRenderValues extends LinkedHashMap<String, Object> implements Serializable {

    public ActivationRenderValues() {
        super();

        final String appId = AppInfo.instance.getAppId();
        final String branding = AppEnvironment.INSTANCE.branding();
        final String model = DeviceInfo.getDeviceModel();
        final String devType = DeviceInfo.getDeviceType();
        final String osVersion = DeviceInfo.getOsVersion();
        // The version is a fixed literal here, not read from the app at run time.
        final String appVersion = "2.12.2+1";
        final String devId = DeviceIdProvider.getDeviceId();
        final String sysLang = DeviceInfo.getSystemLanguage();
        final String sysLocale = DeviceInfo.getSystemLocale();

        // LinkedHashMap keeps this insertion order when the map is iterated or serialized; putting
        // an existing key again replaces its value but keeps its first position.
        put("app_id", appId);
        put("branding_id", branding);
        put("device_model", model);
        put("", devType);
        put("os_version", osVersion);
        put("app_version", appVersion);
        put("device_id", devId);
        put("system_lang", sysLang);
        put("system_locale", sysLocale);
    }
}
