package com.prirero.android

import android.graphics.drawable.Drawable

import com.prirero.android.notification.inapp.data.InAppNotificationStyle

import common.ErrorReporter
import common.ImageLoading
import o.ImageUtils
import common.InAppNotifications

internal class NotificationImageListener(
        private val notificationBuilder: InAppNotifications.Builder,
        private val style: InAppNotificationStyle
) : ImageLoading.Listener() {
    override fun onLoadingFailed(e: Exception?) {
        super.onLoadingFailed(e)
        try {
            notificationBuilder.build(null, style).show()
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
        }
    }

    override fun onLoadingComplete(icon: Drawable?) {
        super.onLoadingComplete(icon)
        try {
            notificationBuilder.build(ImageUtils.toBitmap(icon), style).show()
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
        }
    }
}
