/*
 * A singleton that adds nothing to GetterBase and inherits all its behaviour.
 */
package o

object JsonValueAccessor : GetterBase()
