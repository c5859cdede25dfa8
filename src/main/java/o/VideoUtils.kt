/*
 * Video helpers built on the application instance: copying a picked video into app-specific Movies
 * storage at its own dimensions, producing a thumbnail, and comparing its duration against a
 * limit. The private videoSize reads width and height from the media metadata and supplies both
 * the conversion size and the thumbnail size on Q and later.
 */
package o

import o.MainApplication as App

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import java.io.File

object VideoUtils {
    fun saveVideo(uri: Uri): String? {
        val application = App.instance
        val file = File(
            application.baseContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
            "EventHub/Videos"
        )
        val size = videoSize(uri)
        // Returns null when the converter returns null; otherwise returns the absolute path of the
        // converted file.
        return VideoConverter.convert(application, uri, file.path, "file.mp4", size.width, size.height)?.absolutePath
    }

    fun thumbnail(videoUri: Uri): Bitmap? {
        return try {
            val path = FilePathResolver.getPath(
                App.instance,
                videoUri
            )
            // On Q and later the thumbnail is loaded through the content resolver at the video's
            // own size; earlier releases create it from the resolved file path at MINI_KIND.
            if (BuildVersions.isQOrLater())
                App.instance.contentResolver.loadThumbnail(
                    videoUri,
                    videoSize(videoUri),
                    null
                )
            else
                ThumbnailUtils.createVideoThumbnail(
                    path, MediaStore.Images.Thumbnails.MINI_KIND
                )
        } catch (e: Exception) {
            // Any exception, including one from path resolution or metadata reading, yields a null
            // thumbnail.
            null
        }
    }

    @Throws(Exception::class)
    fun isLongerThan(videoUri: Uri, millis: Long): Boolean {
        val application = App.instance
        val retriever = MediaMetadataRetriever()
        val time = try {
            retriever.setDataSource(application, videoUri)
            // Duration metadata is a millisecond string; a missing value makes parseLong throw,
            // which propagates to the caller, while finally still releases the retriever. For
            // example "12000" against 10000 returns true.
            java.lang.Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
        } finally {
            retriever.release()
        }
        return time > millis
    }

    private fun videoSize(videoUri: Uri): Size {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(App.instance, videoUri)
        // A missing dimension defaults to "0", so that side of the Size is zero.
        val heightInPixel = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "0"
        val widthInPixel = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0"

        retriever.release()
        // Size takes width first, although height is read first above.
        return Size(widthInPixel.toInt(), heightInPixel.toInt())
    }
}
