package core

import common.BuildInfo
import o.MainApplication

/** This app: its id (the package name) and version. Java reads AppInfo.instance. */
class AppInfo private constructor() {

    fun getAppId(): String = MainApplication.context.packageName

    companion object {
        @JvmField
        val instance = AppInfo()

        @JvmStatic
        fun versionName(): String = BuildInfo.instance.versionName()
    }
}
