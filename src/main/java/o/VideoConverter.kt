/*
 * Halves the requested size with integer division (1920x1081 becomes 960x540) and compresses the
 * source video into outputPath. It logs according to the returned flag and returns
 * VideoCompressor.outputFile either way. A URISyntaxException is logged and yields null; other
 * exceptions propagate.
 */
package o

import android.content.Context
import android.net.Uri
import java.io.File
import java.net.URISyntaxException
import o.Logger as AppLogger

object VideoConverter {
    @JvmStatic
    fun convert(
        context: Context,
        sourceUri: Uri,
        outputPath: String,
        outputFileName: String,
        width: Int,
        height: Int
    ): File? {
        return try {
            val targetWidth = width / 2
            val targetHeight = height / 2
            val notify = VideoCompressor.getInstance().compressVideo(
                context,
                sourceUri,
                null,
                File(outputPath),
                outputFileName,
                targetWidth,
                targetHeight,
                0
            )

            if (notify) {
                AppLogger.log("Video Conversion Complete")
            } else {
                AppLogger.log("Video conversion in progress")
            }

            VideoCompressor.outputFile
        } catch (e: URISyntaxException) {
            AppLogger.logError(e)
            null
        }
    }
}
