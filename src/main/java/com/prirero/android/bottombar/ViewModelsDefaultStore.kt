/*
 * Reads the ViewModelStore of whatever the provider returns at call time.
 */
package com.prirero.android.bottombar

import androidx.lifecycle.ViewModelStore as ModelStore
import androidx.lifecycle.ViewModelStoreOwner as StoreOwner

class ViewModelsDefaultStore(private val provider: () -> Any?) : () -> ModelStore {
        /**
         * The cast throws if the provider returns null or a non-owner.
         */
        override fun invoke(): ModelStore = (provider() as StoreOwner).viewModelStore
    }
