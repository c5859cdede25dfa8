package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.givdemo15.R
import o.LoadingFragmentController

/**
 * The "downloading_nav" screen: the doc's title over a spinner; the cancel button leaves the screen.
 * No size is known here, so the progress stays indeterminate.
 */
class LoadingFragment : NavFragment<NavDoc, Nothing>() {

    fun isIndeterminate(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_loading) as ViewGroup
        val controller = LoadingFragmentController(this, navDoc, view)
        controller.views.title.text = navDoc?.title
        controller.hideDefiniteCircleBar()
        controller.showLoadingProgressBar()
        controller.views.cancelButton.setOnClickListener { requireActivity().onBackPressed() }
        return view
    }

    override fun onReloadTriggered() {}
}
