/*
 * Supplies a RecyclerViewFactory on demand; each implementation decides how it is built.
 */
package o

interface ViewFactoryProvider {

    fun create() : RecyclerViewFactory
}
