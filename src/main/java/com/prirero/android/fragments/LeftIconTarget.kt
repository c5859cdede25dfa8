/*
 * Tints the loaded icon and stores it as the swipe callback's left icon, which is drawn during
 * right swipes. A null result clears the icon.
 */
package com.prirero.android.fragments

import android.graphics.drawable.Drawable

import o.ImageLoader

internal class LeftIconTarget(
    private val tint: Int,
    private val callback: BlocksSwipeCallback
) : ImageLoader.LoadListener() {

    override fun onLoadingComplete(resource: Drawable?) {
        super.onLoadingComplete(resource)

        resource?.setTint(tint)
        callback.leftIcon = resource
    }
}
