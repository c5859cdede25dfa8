/*
 * Contract for turning any value, null included, into text.
 */
package o

public interface ValueDescriber {
    fun describe(value: Any?): String
}
