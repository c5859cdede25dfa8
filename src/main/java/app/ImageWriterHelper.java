/*
 * Static pass-throughs to ImageWriter. They create a writer for a surface with a maximum image
 * count, dequeue and queue input images, and close the writer.
 */
package app;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

final class ImageWriterHelper {

	static ImageWriter newImageWriter(Surface surface, int i) {
		return ImageWriter.newInstance(surface, i);
	}

	static Image dequeueInputImage(ImageWriter imagewriter) {
		return imagewriter.dequeueInputImage();
	}

	static void queueInputImage(ImageWriter imagewriter, Image image) {
		imagewriter.queueInputImage(image);
	}

	static void close(ImageWriter imagewriter) {
		imagewriter.close();
	}
}
