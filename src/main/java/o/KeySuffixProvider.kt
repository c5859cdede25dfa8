package o

import core.AppInfo

/**
 * The last part of the push preference keys (o.PushTokenStore.key: eid + pid + suffix): the app's id,
 * so the keys of one event stay apart between app builds.
 */
object KeySuffixProvider {
    @JvmStatic
    fun suffix(): String = AppInfo.instance.getAppId()
}
