/*
 * Declares a factory that builds an Encoder from an executor and an EncoderConfig. It also nests
 * three callbacks: digit changes and completion, text changes, and a source that reports a size
 * and takes new text.
 */
package o

import androidx.camera.video.internal.encoder.Encoder
import androidx.camera.video.internal.encoder.EncoderConfig

import androidx.camera.video.internal.encoder.InvalidConfigException
import java.util.concurrent.Executor

public interface VideoEncoderFactory {
    /**
     * Implementations may throw this when the given config cannot be used.
     */
    @Throws(InvalidConfigException::class)
    public abstract fun configure(
        executor: Executor,
        listener: EncoderConfig,
    ): Encoder

    public interface DigitsListener {
        public abstract fun onDigitsChange(digits: CharSequence)

        public abstract fun onDigitsComplete(digits: CharSequence)
    }

    public interface TextListener {
        public abstract fun onTextChanged(text: CharSequence)
    }

    public interface TextSource {
        public abstract fun size(): Int

        public abstract fun setText(text: CharSequence)
    }
}
