/*
 * Creates an ImageWriter queuing at most maxImages images of a format into a surface.
 */
package o;

import android.media.ImageWriter;
import android.view.Surface;

final class ImageWriterFactory {
    static ImageWriter newWriter(Surface surface, int maxImages, int format) {
        return ImageWriter.newInstance(surface, maxImages, format);
    }
}
