/*
 * Supplies the view model store of whatever the owner lambda returns, looked up anew on each call.
 */
package com.prirero.android.ui.videocall

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val owner: () -> Any
) : () -> ViewModelStore {
    /**
     * Throws ClassCastException when the owner is not a ViewModelStoreOwner.
     */
    override fun invoke() = (owner() as ViewModelStoreOwner).viewModelStore
}
