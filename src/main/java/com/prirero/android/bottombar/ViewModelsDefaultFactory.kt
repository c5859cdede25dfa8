/*
 * Picks a ViewModel factory at call time: the provided object's default factory if it has one,
 * otherwise the fragment's.
 */
package com.prirero.android.bottombar

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory as FactoryOwner
import androidx.lifecycle.ViewModelProvider as ViewModelFactoryProvider

class ViewModelsDefaultFactory(
        private val provider: () -> Any?,
        private val fragment: Fragment
): () -> ViewModelFactoryProvider.Factory {
        /**
         * The provider runs on every call; a null result, or one without a default factory, falls
         * back to the fragment's factory.
         */
        override fun invoke(): ViewModelFactoryProvider.Factory = (provider() as? FactoryOwner)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
    }
