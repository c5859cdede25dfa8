/*
 * Declares one shared instance of AnyGetter that adds no members of its own.
 */
package app

internal object BeanTypeBindings : AnyGetter()
