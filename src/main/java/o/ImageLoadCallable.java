/*
 * Captures a Context and an image Uri. When call runs, it passes each one to ik.a along with its
 * name and returns m4.a.a's result for them; an IOException from that call propagates out of call.
 */
package o;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.m4;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ImageLoadCallable implements Callable {
    private Context context;
    private Uri imageUri;

    @Override
    public final Object call() throws IOException {
        Context context2 = this.context;
        Uri uri = this.imageUri;
        ik.a(context2, "context");
        ik.a(uri, "imageUri");
        return m4.a.a(context2, uri);
    }

    public ImageLoadCallable(Context context2, Uri uri) {
        this.context = context2;
        this.imageUri = uri;
    }
}
