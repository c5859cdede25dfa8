/*
 * Empty sealed root whose subclasses must be declared in this package and module.
 */
package o

sealed class SealedBase
