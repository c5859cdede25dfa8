/*
 * Mapper that ignores its argument and always returns null.
 */
package o

val NullItemMapper: (index: Any) -> Any? = { _ ->
    null
}
