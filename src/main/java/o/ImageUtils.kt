package o

import o.ErrorReporter as ErrorLogger

import o.MainApplication as AppContext

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.exifinterface.media.ExifInterface


import com.google.android.gms.common.util.IOUtils
import com.prirero.android.exception.BitmapDecoderException

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Objects

/**
 * Helper class to abstract the complexity of bitmap manipulation
 */
class ImageUtils() {

    companion object{
        /**
         * Target length in pixels of the longer side in scaleBitmap. Smaller images are enlarged
         * to it as well as larger ones shrunk.
         */
        private const val MAX_SCALE_PIXELS = 1200

        /**
         * Side length of the 1x1 bitmap drawableToBitmap creates when the drawable reports no
         * usable intrinsic size.
         */
        private const val ICON_SIZE_DEFAULT = 1

        @JvmStatic
        fun background(modifier: Modifier, color: Long): Modifier {
            // Uses the rectangle shape when none is given.
            return background(modifier, color, RectangleShape)
        }

        @JvmStatic
        fun background(modifier: Modifier, color: Long, shape: Shape): Modifier {
            // color is the packed value of a Compose Color
            val colorValue = Color(color.toULong())
            // The background modifier records the color and the shape for the inspector itself
            // when debug inspection is on; it does not affect drawing.
            return modifier.background(colorValue, shape)
        }

        /**
         * Get a BitMap scaled so that its longer side is 1200 pixels
         *
         * @param bitmap BitMap to scale
         * @return BitMap Scaled bitmap keeping the aspect ratio
         */
        @JvmStatic
        fun scaleBitmap(bitmap: Bitmap): Bitmap {
            Objects.requireNonNull(bitmap, "Bitmap to scale is NULL!")
            val originalWidth = bitmap.width
            val originalHeight = bitmap.height

            // Aspect ratio in floating point
            val aspectRatio = originalWidth.toDouble() / originalHeight
            // Both sides start at the maximum, and only the shorter side is recomputed from the
            // aspect ratio. For example, 3000x2000 gives 1200x800 and 2000x3000 gives 800x1200.
            var newWidth = ImageUtils.MAX_SCALE_PIXELS
            var newHeight = ImageUtils.MAX_SCALE_PIXELS

            // Check if the image is landscape or portrait
            if (originalHeight > originalWidth) {
                newWidth = (newHeight * aspectRatio).toInt()
            } else {
                // Square images take this branch, and 1200 / 1.0 keeps them at 1200x1200.
                newHeight = (newWidth / aspectRatio).toInt()
            }

            return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
        }

        @JvmStatic
        fun compressToJpeg(bitmap: Bitmap): ByteArrayOutputStream {
            val baos = ByteArrayOutputStream()
            // Quality is on the 0 to 100 scale. The caller receives the stream with the JPEG bytes
            // already written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos)
            return baos
        }

        @JvmStatic
        fun captureRootView(view: View): Bitmap {
            val rootView = view.rootView
            rootView.isDrawingCacheEnabled = true
            // The cache is copied while caching is still enabled, and caching is turned off
            // straight after.
            val bitmap = Bitmap.createBitmap(rootView.drawingCache)
            rootView.isDrawingCacheEnabled = false
            return bitmap
        }

        /**
         * Decodes the bitmap behind the uri, rotates it by its orientation and scales it.
         *
         * @param resolver Content resolver the CR for decoding the bitmap
         * @param uri      Uri of the bitmap to process
         * @return The bitmap
         */
        @JvmStatic
        @Throws(BitmapDecoderException::class)
        fun decodeBitmap(resolver: ContentResolver, uri: Uri, encryptedBook: Boolean): Bitmap {
            // Throws NullPointerException with this message when the uri has no path.
            Objects.requireNonNull(uri.path, "URI Path should not be null")

            var bitmap: Bitmap? = null
            try {
                // Select the proper decoding method
                bitmap = if (ImageDecoderSupport.isAvailable())
                    ImageDecoder.decodeBitmap(ImageDecoder.createSource(resolver, uri))
                else @Suppress("DEPRECATION") MediaStore.Images.Media.getBitmap(resolver, uri)
            } catch (ioe: IOException) {
                // The error is only logged here, so bitmap stays null and the check below turns it
                // into BitmapDecoderException.
                ErrorLogger.logException(ioe)
            }

            // Check if the decoding operation was successfully executed
            if (bitmap == null)
                throw BitmapDecoderException(uri.toString())

            // Scaling runs before rotation, so rotation works on the smaller bitmap. A 90 or 270
            // degree turn only swaps the sides, so the longer side stays at 1200.
            val matrix = Matrix()
            matrix.preRotate(
                getOrientation(uri).toFloat()
            )

            val adaptedBitmap: Bitmap = scaleBitmap(bitmap)
            return Bitmap.createBitmap(
                adaptedBitmap, 0, 0, adaptedBitmap.width, adaptedBitmap.height, matrix, false
            )
        }

        /**
         * Name: getOrientation
         *
         * Description: This method gets the proper orientation of a bit map for the Gallery Intent
         *
         * @param selectedImage URI of the target image
         * @return The proper orientation of the image
         */
        private fun getOrientation(selectedImage: Uri): Int {
            var result = 0
            try {
                // getExifOrientation always closes its stream, so a fresh stream is opened for the
                // second read. A negative result means the tag is absent, and only then does the
                // MediaStore orientation column get used.
                if (getExifOrientation(
                        AppContext.context.contentResolver.openInputStream(selectedImage)
                    ) >= 0
                ) result = getExifOrientation(
                    AppContext.context.contentResolver.openInputStream(selectedImage)
                )
                else {
                    val context = AppContext.context
                    val orientationColumn =
                        arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION)
                    val cursor = context.contentResolver
                        .query(selectedImage, orientationColumn, null, null, null)
                    if (cursor != null) {
                        cursor.use {
                            cursor.moveToFirst()
                            // Reads the first row only, using the index of the ORIENTATION entry in
                            // the projection.
                            result = cursor.getInt(cursor.getColumnIndex(orientationColumn[1]))
                        }
                    }
                }
            } catch (e: FileNotFoundException) {
                // A uri that cannot be opened is treated as unrotated.
                result = 0
            }
            return result
        }

        /**
         * Name: getOrientation
         *
         * Description: The method obtains the EXIF information from the input stream and
         * gets from the tag the orientation of the image
         *
         * @param stream Input stream in position 0
         * @return An integer with the current angle for the bitmap, -1 when no orientation is provided
         */
        private fun getExifOrientation(stream: InputStream?): Int {
            try {
                // Obtains the EXIF information
                val exifInterface = ExifInterface(stream ?: return -1)
                // Get the orientation
                val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                // Check if orientation is provided
                if (orientation == 0) {
                    // Zero is the default passed above, so it means the file has no orientation
                    // tag.
                    return -1
                }
                // Check the type of orientation
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    // EXIF values 6, 3 and 8 map to clockwise turns of 90, 180 and 270 degrees.
                    // Every other value, including 1 and the mirrored ones, falls through to 0.
                    return 90
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    return 180
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    return 270
                }
            } catch (ioe: IOException) {
                // A read failure gives 0 rather than -1, so the caller does not fall back to
                // MediaStore.
                return 0
            } finally {
                try {
                    stream?.close()
                } catch (ioe: IOException) { /* ignore */
                }
            }

            // By default the angle is zero
            return 0
        }

        /**
         *
         * Stores the file in a temporal location
         *
         * @return Path of the file written
         * @param imageStream Input stream with the image
         * @param filename Name of the file to store
         */
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun storeTempImage(imageStream: ByteArrayInputStream, filename: String): String {
            val file: File = try {
                val context = AppContext.context
                val storagePath: File? =
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        context.externalCacheDir
                    } else {
                        context.cacheDir
                    }
                // Write the stream to a file in the cache directory
                FileStorage.writeStream(
                    imageStream, filename, storagePath
                )
            } catch (e: Exception) {
                val message = "Unable to send image $filename"
                ErrorLogger.logError(e, message)
                // Any failure, including a null cache directory, reaches the caller as
                // IllegalArgumentException with the cause attached.
                throw IllegalArgumentException(message, e)
            } finally {
                // The stream is closed on both success and failure.
                IOUtils.closeQuietly(imageStream)
            }
            return file.absolutePath
        }

        /** The same as drawableToBitmap. */
        @JvmStatic
        fun toBitmap(drawable: Drawable?): Bitmap? = drawableToBitmap(drawable)

        @JvmStatic
        fun drawableToBitmap(drawable: Drawable?): Bitmap? {
            if (drawable != null) {


                // Check if the drawable has the bitmap represented
                if (drawable is BitmapDrawable) {
                    if (drawable.bitmap != null) {
                        // The drawable's own bitmap object is returned, not a copy.
                        return drawable.bitmap
                    }
                }

                val bitmap: Bitmap?
                if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                    bitmap = Bitmap.createBitmap(
                        ImageUtils.ICON_SIZE_DEFAULT,
                        ImageUtils.ICON_SIZE_DEFAULT,
                        Bitmap.Config.ARGB_8888
                    ) // Single color bitmap will be created of 1x1 pixel
                } else {
                    bitmap = Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                }

                val canvas = Canvas(bitmap!!)
                // This overwrites the bounds of the caller's drawable.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                return bitmap
            }
            return null
        }
    }

}
