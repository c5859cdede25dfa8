/*
 * Page event carrying the new page index; two events are equal when their indexes match.
 */
package o

data class PageChanged(val index: Int) : PageEvent()
