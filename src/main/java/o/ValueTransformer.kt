/*
 * Declares a mapping over two int values, a nullable SlotUpdate and an AwaitCallback, and a
 * Runnable that hands an encoder-built task to the encoder's AudioAttributesImplApi26Parcelizer.
 */
package o

import androidx.camera.video.internal.encoder.EncoderImpl

interface ValueTransformer {
    fun transformFirst(right: Int): Int
    fun transformSecond(cause: Int): Int
    fun transform(operation: SlotUpdate?): SlotUpdate?
    fun transform(onSuccess: AwaitCallback): AwaitCallback?

    companion object Holder {
        init {
            // Identity transformer; the instance itself is not kept.
            object : ValueTransformer {
                override fun transformFirst(right: Int): Int {
                    return right
                }

                override fun transformSecond(cause: Int): Int {
                    return cause
                }

                override fun transform(operation: SlotUpdate?): SlotUpdate? {
                    return operation
                }

                override fun transform(onSuccess: AwaitCallback): AwaitCallback? {
                    return onSuccess
                }
            }
        }
    }

    class EncoderRunnable(@JvmField val encoder: EncoderImpl) : Runnable {
        override fun run() {
            // Each run wraps the same encoder in a new EncoderTasks.Task and submits it through
            // execute.
            encoder.AudioAttributesImplApi26Parcelizer.execute(EncoderTasks.Task(encoder))
        }
    }
}
