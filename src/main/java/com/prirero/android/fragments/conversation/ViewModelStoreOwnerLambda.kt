/*
 * Gives a ViewModelStore on demand: each call runs the owner provider and casts its result to
 * ViewModelStoreOwner, so a result of any other type throws ClassCastException.
 */
package com.prirero.android.fragments.conversation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerLambda(private val owner: () -> Any) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return (owner() as ViewModelStoreOwner).viewModelStore
    }
}
