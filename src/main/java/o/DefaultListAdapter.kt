/*
 * Exposes one shared instance of BaseListAdapter, built with a zero byte.
 */
package o

object DefaultListAdapter : BaseListAdapter(0.toByte())
