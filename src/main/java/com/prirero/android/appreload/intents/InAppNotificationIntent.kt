package com.prirero.android.appreload.intents

import android.content.Intent
import com.prirero.android.appreload.BaseAppReloadReceiver

/**
 * The reload broadcast of an in-app notification: screens whose reload triggers name it reload
 * (see [BaseAppReloadReceiver]).
 */
class InAppNotificationIntent(name: String?, data: Map<String, *>?) :
    Intent(BaseAppReloadReceiver.ACTION_IN_APP_NOTIFICATION) {

    init {
        putExtra(BaseAppReloadReceiver.EXTRA_NAME, name)
        putExtra(BaseAppReloadReceiver.EXTRA_DATA, HashMap<String, Any?>(data ?: emptyMap<String, Any?>()))
    }
}
