/*
 * Pairs a string key with a byte-array form of the value.
 */
package o;

public interface KeyedBytes {
	String getKey();
	byte[] toBytes();
}
