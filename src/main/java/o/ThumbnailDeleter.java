/*
 * Deletes MediaStore image thumbnails for a file. run treats the string that l9.a returns for the
 * stored Context and Uri as a file path, finds the matching image row's _id by canonical path, and
 * deletes thumbnail rows whose image_id equals that id.
 */
package o;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pspdfkit.internal.l9;

import java.io.File;
import java.io.IOException;

public final class ThumbnailDeleter implements IoRunnable {
    private Context context;
    private Uri uri;

    public ThumbnailDeleter(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final void run() throws IOException {
        String realPathFromURI = l9.a(this.context, this.uri);
        // A null path, a null cursor or no matching row leaves everything untouched; only the
        // first matching row is used.
        if (realPathFromURI != null) {
            File file = new File(realPathFromURI);
            String str = file.getCanonicalPath();
            Cursor query = this.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=?", new String[]{str}, null);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        int i = query.getInt(0);
                        this.context.getContentResolver().delete(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, "image_id = ?", new String[]{String.valueOf(i)});
                    }
                } finally {
                    // Closed in finally, so the cursor is released even if the delete throws.
                    query.close();
                }
            }
        }
    }
}
