/*
 * Gives Glide a DataFetcher that reads a content Uri through a ContentResolver, while subclasses
 * open and close the concrete data type. loadData opens the data on the calling thread and keeps
 * it, so cleanup can close that same object later.
 */
package o;

import com.bumptech.glide.load.data.DataFetcher;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class AbstractContentLoader<T> implements DataFetcher<T>
{
    private T cachedData;
    private final ContentResolver resolver;
    private final Uri uri;
    
    public AbstractContentLoader(final ContentResolver resolver, final Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
    
    @Override
    public final void loadData(final Priority priority, final DataFetcher.DataCallback<? super T> callback) {
        try {
            // The opened data is stored before the callback runs, so cleanup can still close it if
            // the callback throws.
            callback.onDataReady(this.cachedData = this.openData(this.uri, this.resolver));
        }
        catch (FileNotFoundException ex) {
            // Only FileNotFoundException is passed to the callback.
            callback.onLoadFailed(ex);
        }
    }
    
    @Override
    public final void cleanup() {
        final T cachedData = this.cachedData;
        // Stays null until openData first returns a value, which leaves nothing to close.
        if (cachedData != null) {
            try {
                this.closeData(cachedData);
            }
            catch (IOException ex) {
                // failures while closing are ignored
            }
        }
    }
    
    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }
    
    /**
     * There is nothing to stop, since loadData does all its work before it returns.
     */
    @Override
    public final void cancel() {
    }
    
    protected abstract void closeData(final T p0) throws IOException;
    
    protected abstract T openData(final Uri p0, final ContentResolver p1) throws FileNotFoundException;
}
