package com.prirero.android.api

/** Names of the app's API documents: the fp_type of each kind (LocalNotificationDocument's is "local_notification"). */
object PrireRoApi {
    enum class FpType(val key: String) {
        LocalNotification("local_notification"),
    }
}
