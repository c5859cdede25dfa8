package o;

import java.io.File;

/**
 * Encoding waits until the cache supplies the target file.
 */
public final class FileLoader<DataType> implements FileCache.Writer {
    private final DataEncoder<DataType> loader;

    private final DataType data;
    private final EncodeOptions options;

    public FileLoader(DataEncoder<DataType> loader, DataType data, EncodeOptions options) {
        this.loader = loader;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(File file) {
        // The encoder's success flag is returned unchanged.
        return loader.encode(data, file, options);
    }
}
