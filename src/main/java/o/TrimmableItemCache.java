/*
 * Adapts a size-bounded base cache to the ItemCache interface, with CacheKey keys and CachedItem
 * entries. Each entry is measured by its own size, and evictions are reported to an optional
 * listener. The cache shrinks itself in response to memory-trim levels.
 */
package o;

public final class TrimmableItemCache extends BoundedCache implements ItemCache {
	private ItemCache.RemovedListener removedListener;

	@Override
	public final CachedItem remove(CacheKey key) {
		return (CachedItem) super.removeEntry(key);
	}

	@Override
	public final int getItemSize(Object item) {
		CachedItem cached = (CachedItem) item;
		// Null items fall back to the base class size rule.
		return cached == null ? super.getItemSize(null) : cached.getSize();
	}

	@Override
	public final CachedItem put(CacheKey key, CachedItem item) {
		return (CachedItem) super.putEntry(key, item);
	}

	@Override
	public final void onItemEvicted(Object key, Object item) {
		CachedItem evicted = (CachedItem) item;
		ItemCache.RemovedListener listener = this.removedListener;
		// Without a listener, or for a null item, evictions go unreported.
		if (listener != null && evicted != null) {
			listener.onItemRemoved(evicted);
		}
	}

	public TrimmableItemCache(long maxSize) {
		super(maxSize);
	}

	@Override
	public final void setRemovedListener(ItemCache.RemovedListener listener) {
		this.removedListener = listener;
	}

	// 40 and above clears the cache; 20 and above or 15 halves it
	@Override
	public final void trimMemory(int level) {
		if (level >= 40) {
			clear();
		} else if (level >= 20 || level == 15) {
			// For example, level 15 or 20 with a max size of 1000 trims to 500, while levels below
			// 20 other than 15 change nothing.
			trimToSize(getMaxSize() / 2);
		}
	}
}
