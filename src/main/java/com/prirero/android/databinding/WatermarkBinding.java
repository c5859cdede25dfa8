/*
 * Wraps the watermark layout's root view so that it can be reached like any other ViewBinding.
 */
package com.prirero.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.watermark, included by activity_prirero. The layout binds no child views.
 */
public final class WatermarkBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private WatermarkBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WatermarkBinding bind(@NonNull View rootView) {
        // Nothing is looked up, so bind accepts any View and cannot fail on a missing child.
        return new WatermarkBinding(rootView);
    }
}
