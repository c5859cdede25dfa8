/*
 * Holds a LineHeight privately and exposes nothing else.
 */
package o

class HeightHolder(private val height: LineHeight)
