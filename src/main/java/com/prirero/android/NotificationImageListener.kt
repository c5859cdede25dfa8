/*
 * Listens for an image load and then binds and shows the in-app notification with the given style.
 * A failed load shows it without an image, and any exception from binding or showing is reported
 * instead of thrown.
 */
package com.prirero.android

import android.graphics.drawable.Drawable

import com.prirero.android.notification.inapp.data.InAppNotificationStyle

import o.ErrorReporter
import o.ImageLoader as ImageLoading
import o.ImageUtils
import o.InAppNotificationContract.InAppNotificationRenderer

internal class NotificationImageListener(
        private val notificationBuilder: InAppNotificationRenderer,
        private val style: InAppNotificationStyle
) : ImageLoading.Listener() {
    override fun onLoadingFailed(e: Exception?) {
        // super runs first, so the base listener's handling precedes showing the notification.
        super.onLoadingFailed(e)
        try {
            notificationBuilder.bind(null, style).show()
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
        }
    }

    override fun onLoadingComplete(icon: Drawable?) {
        super.onLoadingComplete(icon)
        try {
            notificationBuilder.bind(ImageUtils.toBitmap(icon), style).show()
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
        }
    }
}
