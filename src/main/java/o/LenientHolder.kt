/*
 * An empty class whose only member is an empty companion object, which extensions can be declared
 * on.
 */
package o

class LenientHolder {
    companion object
}
