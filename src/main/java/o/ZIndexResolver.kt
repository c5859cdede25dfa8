/*
 * Declares a single function that computes a Long from four inputs.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

interface ZIndexResolver {
    fun resolve(state: WriteObserverScope, key: Long, octal: LayoutDirection, sb: Long): Long
}
