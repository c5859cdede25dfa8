package o

import android.content.Context
import java.util.concurrent.Executor

// Moved out of ClapView (where it stood nested as Dependencies, unused): a copy of a library's injected
// dependency holder that rests on classes (ConfigSource, ServiceClient, DataStore, EventReporter, StateStore,
// InjectConstructor) that are not in the tree or the served libraries.
/**
 * The no-argument constructor is private, so instances come from the injected constructor.
 */
class ClapViewDependencies private constructor() {
    @JvmField var context: Context? = null
    @JvmField var configSource: ConfigSource? = null
    @JvmField var serviceClient: ServiceClient? = null
    @JvmField var dataStore: DataStore? = null
    @JvmField var executor: Executor? = null
    @JvmField var eventReporter: EventReporter? = null
    @JvmField var stateStore: StateStore? = null

    @InjectConstructor
    constructor(
        context: Context?,
        configSource: ConfigSource?,
        serviceClient: ServiceClient?,
        dataStore: DataStore?,
        executor: Executor?,
        eventReporter: EventReporter?,
        stateStore: StateStore?
    ) : this() {
        this.context = context
        this.configSource = configSource
        this.serviceClient = serviceClient
        this.dataStore = dataStore
        this.executor = executor
        this.eventReporter = eventReporter
        this.stateStore = stateStore
    }
}
