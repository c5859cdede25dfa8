/*
 * Builds one flow of HorizontalAnchor values at construction by reading a PagingSourceFlow made
 * from the config, source factory, initial key and remote mediator; getFlow hands out that flow.
 */
package o

import androidx.paging.RemoteMediator
import kotlinx.coroutines.flow.Flow

class PagingFlowHolder<Key : Any, Value : Any>
private constructor(
    config: CompleterHandle,
    initialKey: Key?,
    remoteMediator: RemoteMediator<Key, Value>?,
    pagingSourceFactory: () -> AnchorSource<Key, Value>,
) {

    private val flowValue: Flow<HorizontalAnchor<Value>> =
        PagingSourceFlow(
            if (pagingSourceFactory is MeasureReceiver<Key, Value>) {
                // A MeasureReceiver factory is passed by its create reference rather than wrapped
                // as a plain call.
                pagingSourceFactory::create
            } else {
                // The plain factory is not suspending, so it is called from inside a suspend lambda
                { pagingSourceFactory() }
            },
            initialKey,
            config,
            remoteMediator,
        ).read()

    /**
     * The only public constructor, so outside callers always get a null initial key and no remote
     * mediator.
     */
    constructor(
        config: CompleterHandle,
        pagingSourceFactory: () -> AnchorSource<Key, Value>,
    ) : this(config, null, pagingSourceFactory)

    private constructor(
        config: CompleterHandle,
        initialKey: Key?,
        pagingSourceFactory: () -> AnchorSource<Key, Value>,
    ) : this(config, initialKey, null, pagingSourceFactory)

    /**
     * Returns the same flow instance on every call, since it is built once in the initializer.
     */
    fun getFlow(): Flow<HorizontalAnchor<Value>> {
        return flowValue
    }
}
