/*
 * Declares a holder that binds or unbinds a Binding and reports the current one, or null.
 */
package common

interface BindingHost {
    fun bind(binding: Binding)
    fun unbind(binding: Binding)
    fun current(): Binding?
}
