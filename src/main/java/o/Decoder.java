/*
 * Decoder contract: handles reports whether a source and its options are supported, and decode
 * produces a sized resource.
 */
package o;

import java.io.IOException;

public interface Decoder<T, Z> {

    public abstract DecodedResource<Z> decode(T source, int width, int height, DecodeOptions options) throws IOException;

    public abstract boolean handles(T source, DecodeOptions options) throws IOException;
}
