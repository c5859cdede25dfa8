package o;

import com.bumptech.glide.load.EncodeStrategy;

public interface ResourceEncoderSource<T> extends DataEncoder<ResourceHolder<T>> {
    /**
     * Lets Glide ask which encode strategy applies for the given options.
     */
    EncodeStrategy getEncodeStrategy(EncodeOptions options);
}
