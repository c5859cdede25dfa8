/*
 * Fetches a read-only ParcelFileDescriptor for a content Uri through UriDataFetcher and closes it
 * when the fetcher releases the data.
 */
package o;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileDescriptorLoader
    extends UriDataFetcher {
  @Override protected void close(final Object data) throws IOException {
    ((ParcelFileDescriptor) data).close();
  }

  public ParcelFileDescriptorLoader(final ContentResolver resolver, final Uri uri) {
    super(resolver, uri);
  }

  @Override public Class<ParcelFileDescriptor> getDataClass() {
    return ParcelFileDescriptor.class;
  }

  @Override protected Object loadResource(final Uri uri, final ContentResolver contentResolver)
      throws FileNotFoundException {
    // openAssetFileDescriptor can return null, which is reported as FileNotFoundException.
    // Otherwise the asset descriptor's underlying ParcelFileDescriptor is the loaded data.
    AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");

    if (assetFileDescriptor != null) {
      return assetFileDescriptor.getParcelFileDescriptor();
    } else {
      throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
  }
}
