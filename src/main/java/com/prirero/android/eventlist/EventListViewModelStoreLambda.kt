/*
 * Supplies a ViewModelStore lazily by calling the producer each time and reading the store of the
 * owner it returns.
 */
package com.prirero.android.eventlist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class EventListViewModelStoreLambda(
    private val factoryProducer: () -> Any
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return (factoryProducer() as ViewModelStoreOwner).viewModelStore
    }
}
