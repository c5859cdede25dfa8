/*
 * Mapper that ignores its argument and always returns null.
 */
package o

val EmptyItemMapper: (index: Any) -> Any? = { _ ->
    null
}
