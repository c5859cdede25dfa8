/*
 * Lets Glide load a File model as a ByteBuffer. The factory creates the loader, buildLoadData
 * pairs a cache key built from the file with a fetcher, and the fetcher reads the whole file when
 * Glide calls loadData. The result or any IO failure goes back through the callback, and the
 * fetcher keeps no state beyond the file.
 */
package o;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class FileLoader implements ModelLoader
{
    @Override
    public final boolean handles(final Object model) {
        return true;
    }
    
    @Override
    public final ModelLoader.LoadData buildLoadData(final Object model, final int width, final int height, final Options options) {
        final File file = (File) model;
        return new ModelLoader.LoadData<ByteBuffer>(new ObjectKey(file), new ByteBufferFetcher(file));
    }
    
    static final class ByteBufferFetcher implements DataFetcher<ByteBuffer>
    {
        private final File file;
        
        ByteBufferFetcher(final File file) {
            this.file = file;
        }
        
        @Override
        public final void loadData(final Priority priority, final DataCallback<? super ByteBuffer> dataCallback) {
            try {
                // Reads the file into a ByteBuffer and hands it over on the calling thread before
                // loadData returns.
                dataCallback.onDataReady(ByteBufferUtil.fromFile(this.file));
            }
            catch (IOException ex) {
                // An IOException is reported through the callback instead of being thrown to the
                // caller.
                dataCallback.onLoadFailed(ex);
            }
        }
        
        // Nothing is held open between calls, so there is nothing to release or stop.
        @Override
        public final void cleanup() {
        }
        
        /**
         * The read finishes inside loadData, so cancel has no pending work to stop.
         */
        @Override
        public final void cancel() {
        }
        
        @Override
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
        
        @Override
        public final DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
    
    public static final class Factory implements ModelLoaderFactory<File, ByteBuffer>
    {
        @Override
        public final ModelLoader<File, ByteBuffer> build(final MultiModelLoaderFactory multiModelLoaderFactory) {
            return new FileLoader();
        }

        @Override
        public final void teardown() {
        }
    }
}
