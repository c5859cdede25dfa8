/*
 * A Marker subclass declared as an object, so exactly one instance exists.
 */
package o

object FallbackMarker : Marker()
