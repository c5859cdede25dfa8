/*
 * Sealed base class whose subclasses, confined to this package and module, each carry an
 * overridable offsetForAdd value.
 */
package o

sealed class HashHolder(
    open val offsetForAdd: OffsetForAdd,
)
