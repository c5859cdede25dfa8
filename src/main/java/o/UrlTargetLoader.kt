/*
 * Contract for an object that loads a given URL into its own target.
 */
package o

interface UrlTargetLoader {
    fun loadUrlOnTarget(url: String)
}
