package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * The by-viewModels lazy of a compiled-form screen (= androidx.lifecycle.ViewModelLazy): the store and the factory come
 * from the given producers (ViewModelStoreProvider, DefaultViewModelFactoryProvider) when the value is first read.
 */
@Suppress("UNCHECKED_CAST")
class LazyViewModel<VM : ViewModel>(
    viewModelClass: KClass<*>,
    storeProducer: () -> Any?,
    factoryProducer: () -> Any?,
) : Lazy<VM> by ViewModelLazy(
    viewModelClass as KClass<VM>,
    { storeProducer() as ViewModelStore },
    { factoryProducer() as ViewModelProvider.Factory },
)
