/*
 * Adapts an Encoder, its data and Options into a Glide disk-cache writer. The cache passes write a
 * target file, and write returns the encoder's boolean result unchanged.
 */
package o;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public final class DataCacheWriter<DataType> implements DiskCache.Writer {
    private final Encoder<DataType> loader;

    private final DataType data;
    private final Options options;

    public DataCacheWriter(Encoder<DataType> loader, DataType data, Options options) {
        this.loader = loader;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(File file) {
        return loader.encode(data, file, options);
    }
}
