/*
 * Glide DataFetcher that reads a value of type T from one asset path through a subclass hook,
 * reports it as a local source, and hands the kept value back to a second hook on cleanup;
 * loadData must run first for cleanup to do anything.
 */
package o;

import com.bumptech.glide.load.data.DataFetcher;

import android.content.res.AssetManager;

import java.io.IOException;

public abstract class AssetDataFetcher<T> implements DataFetcher<T> {
   private T data;
   private final AssetManager assets;
   private final String path;

   public AssetDataFetcher(AssetManager assets, String path) {
      this.assets = assets;
      this.path = path;
   }

   @Override
   public final void cancel() {
   }

   @Override
   public final void cleanup() {
      // Null until loadData succeeds, so cleanup before a successful load does nothing.
      T data = this.data;
      if (data != null) {
         try {
            this.onDataLoaded(data);
         } catch (IOException e) {
            // failures while releasing the loaded data are ignored
         }

      }
   }

   protected abstract void onDataLoaded(T data) throws IOException;

   @Override
   public final com.bumptech.glide.load.DataSource getDataSource() {
      return com.bumptech.glide.load.DataSource.LOCAL;
   }

   protected abstract T loadFromAssets(AssetManager assets, String path) throws IOException;

   @Override
   public final void loadData(com.bumptech.glide.Priority priority, DataFetcher.DataCallback<? super T> callback) {
      try {
         T loaded = this.loadFromAssets(this.assets, this.path);
         // Stored before the callback so cleanup can later reach it.
         this.data = loaded;
         callback.onDataReady(loaded);
      } catch (IOException e) {
         callback.onLoadFailed(e);
      }

   }
}
