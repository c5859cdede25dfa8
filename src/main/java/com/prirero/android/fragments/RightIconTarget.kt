/*
 * Tints the loaded icon and stores it as the swipe callback's right icon, which is drawn during
 * left swipes. A null result clears the icon.
 */
package com.prirero.android.fragments

import android.graphics.drawable.Drawable

import o.ImageLoader

internal class RightIconTarget(
    private val tint: Int,
    private val callback: BlocksSwipeCallback
) : ImageLoader.LoadListener() {

    override fun onLoadingComplete(resource: Drawable?) {
        super.onLoadingComplete(resource)

        resource?.setTint(tint)
        callback.rightIcon = resource
    }
}
