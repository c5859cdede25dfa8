/*
 * Shows nothing: its view is an empty FrameLayout built in code, with no layout resource and no
 * data to load, so a reload request has nothing to redo.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prirero.android.models.navdoc.NavDoc

/**
 * Destination of nav docs whose navtype is unknown: an empty screen.
 */
class BlankFragment : NavFragment<NavDoc, Nothing>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return FrameLayout(inflater.context)
    }

    override fun onReloadTriggered() {}
}
