/*
 * Builds the parts of a preference dialog from shared preference state, an executor, a
 * multi-select state, a list preference provider and a logger. The layout node provider is built
 * at construction and shares dialogHolder with the dialog state. The dialog entry is built on the
 * first read of dialogEntry and then reused. Subclasses can override createDialog to supply a
 * different entry.
 */
package app

import java.util.concurrent.ExecutorService

internal open class PreferenceDialogBuilder<T> constructor(
    val state: PreferenceState,
    val executor: ExecutorService,
    state1: MultiSelectState<T>,
    val preference: ListPreferenceProvider,
    group: Logger
) : DialogBuilder<T> {
    val dialogHolder: DialogHolder =
        DialogHolder(group)

    /**
     * Deferring the call means an override of createDialog runs after construction, once
     * dialogHolder is set, and Kotlin's default synchronized lazy calls it only once.
     */
    private val lazyDialog: Lazy<DialogEntry<T>> =
        lazy {
            createDialog(
                state = state,
                executor = executor,
                state1 = state1,
                preference = preference,
                group = group
            )
        }

    override val layoutNodeProvider: LayoutNodeProvider =
        LayoutNodeHolder(
            state = state,
            preference = preference,
            dialogHolder = dialogHolder,
            group = group
        )

    override val dialogEntry: DialogEntry<T>
        get() = lazyDialog.value

    open fun createDialog(
        state: PreferenceState,
        executor: ExecutorService,
        state1: MultiSelectState<T>,
        preference: ListPreferenceProvider,
        group: Logger
    ): DialogEntry<T> =
        BoundPreference(
            state = PreferenceDialogState(
                state = state,
                state1 = state1,
                preference = preference,
                dialogHolder = dialogHolder,
                group = group
            ),
            executor = executor,
            group = group
        )
}
