/*
 * Holds a typed key, a value of matching type and a flag.
 */
package o

internal class MeasureEntry<T>(val key: EntryKey<T>, val value: T, val flag: Boolean)
