/*
 * Declares an abstract drawer whose subclasses implement drawHandle with a packed value, a
 * SelectionHandleScope and a float factor. Each instance stores a timestamp taken from
 * PackedValue.defaultValue() when it is built. The nested SurfaceTerminator is a Runnable bound to
 * one DeferrableSurface and a name. It reads that surface's state and decrements the shared
 * AudioAttributesImplApi26Parcelizer counter.
 */
package o

import androidx.camera.core.impl.DeferrableSurface

abstract class SelectionHandleDrawer private constructor() {

    private val timestamp: Long

    init {
        val defaults = PackedValue.defaults
        this.timestamp = PackedValue.defaultValue()
    }

    /**
     * The byte argument is ignored, and all setup comes from the private constructor's init block.
     */
    constructor(marker: Byte) : this()

    class SurfaceTerminator private constructor() : Runnable {

        lateinit var surface: DeferrableSurface
        lateinit var name: String

        constructor(surface: DeferrableSurface, name: String) : this() {
            this.surface = surface
            this.name = name
        }

        override fun run() {
            val deferrableSurface = this.surface
            try {
                deferrableSurface.RatingCompat.get()
                DeferrableSurface.AudioAttributesImplApi26Parcelizer.decrementAndGet()
                DeferrableSurface.AudioAttributesImplApi21Parcelizer.get()
            } catch (e: Exception) {
                // The exception is built while the surface's MediaMetadataCompat lock is held, so
                // the closed flag and use count in the message are read under that lock.
                val status = deferrableSurface.MediaMetadataCompat
                synchronized(status) {
                    throw IllegalArgumentException(
                            String.format(
                                    "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                    deferrableSurface,
                                    deferrableSurface.`MediaBrowserCompat$ItemReceiver`, deferrableSurface
                                    .`MediaSessionCompat$ResultReceiverWrapper`), e)
                }
            }

        }
    }

    abstract fun drawHandle(value: Long, scope: SelectionHandleScope, factor: Float)
}
