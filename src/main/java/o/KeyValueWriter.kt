/*
 * Declares one write operation that takes a top key and a sub-key.
 */
package o

interface KeyValueWriter {
	fun write(topKey: String, subKey: String)
}
