package o

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Stand-in for the video compressor the feed uses before uploading a video: it copies the picked video
 * unchanged into the output file (no transcoding), so a post carries the original video.
 */
class VideoCompressor private constructor() {

    /**
     * Writes the video into outputDir/outputName and returns true when it is written. The target size and
     * bitrate are accepted and not applied.
     */
    fun compressVideo(
        context: Context,
        sourceUri: Uri,
        sourcePath: String?,
        outputDir: File,
        outputName: String,
        width: Int,
        height: Int,
        bitrate: Int
    ): Boolean {
        outputDir.mkdirs()
        val target = File(outputDir, outputName)
        val input = if (sourcePath != null) File(sourcePath).inputStream() else context.contentResolver.openInputStream(sourceUri)
        input ?: return false
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        outputFile = target
        return true
    }

    companion object {
        private val instance = VideoCompressor()

        /** The file the last compression wrote. */
        @JvmStatic
        var outputFile: File? = null
            private set

        @JvmStatic
        fun getInstance(): VideoCompressor = instance
    }
}
