/*
 * Contract for getting and putting typed objects, clearing, and trimming by level.
 */
package o;

public interface ObjectPool {
	<T> T get(Class<T> type);

	void clear();

	void trim(int level);

	<T> void put(T object);

	<T> T get(int size, Class<T> type);
}
