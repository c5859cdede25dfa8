/*
 * Looks up a value for a MemoryCache.Key in two sources in turn and, on a hit, passes part of that
 * value to a third collaborator.
 */
package o

import coil.memory.MemoryCache

public class onAnimationStarted(metricTracker: setRetainInstance, diskCacheEntryProvider: setEmptyText, imageDecoder: setListShownNoAnimation) {
    private val RemoteActionCompatParcelizer: setRetainInstance = metricTracker
    private val write: setEmptyText = diskCacheEntryProvider
    private val IconCompatParcelizer: setListShownNoAnimation = imageDecoder

    /**
     * A null key returns null without touching any source. write is asked first, and
     * IconCompatParcelizer.read only after a miss there. RemoteActionCompatParcelizer is notified
     * only when one of them returns a value.
     */
    public fun AudioAttributesCompatParcelizer(key: MemoryCache.Key?): getListAdapter.AudioAttributesCompatParcelizer? {
        if (key == null) {
            return null
        }
        var value: getListAdapter.AudioAttributesCompatParcelizer? = this.write.IconCompatParcelizer(key)
        if (value == null) {
            value = this.IconCompatParcelizer.read(key)
        }
        if (value != null) {
            this.RemoteActionCompatParcelizer.IconCompatParcelizer(value.AudioAttributesCompatParcelizer())
        }
        return value
    }

}
