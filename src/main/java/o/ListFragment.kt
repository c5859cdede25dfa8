/*
 * Hardware policy that ignores size and sink and returns the constructor flag.
 */
package o

import coil.size.Size

internal class ListFragment(
    private val allowHardware: Boolean
) : BitmapHardwarePolicy(0.toByte()) {

    override fun isHardwareAllowed(size: Size, sink: LogSupport.Sink?): Boolean {
        return allowHardware
    }
}
