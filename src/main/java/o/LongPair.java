/*
 * Exposes two long values through getFirst and getSecond.
 */
package o;

public interface LongPair {
	long getFirst();
	long getSecond();
}
