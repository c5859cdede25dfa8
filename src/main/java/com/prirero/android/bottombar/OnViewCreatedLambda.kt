/*
 * A single shared function object that takes a view, its window insets and an initial padding
 * value, and does nothing.
 */
package com.prirero.android.bottombar

import android.view.View
import common.ViewInsets.InitialPadding as Owner
import androidx.core.view.WindowInsetsCompat as ViewContainer

internal object OnViewCreatedLambda : (View, ViewContainer, Owner) -> Unit {
        override fun invoke(view: View, container: ViewContainer, owner: Owner) {
            // No-op callback.
        }
    }
