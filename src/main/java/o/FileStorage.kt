package o

import java.io.File
import java.io.InputStream

/** Writes streams into files. */
object FileStorage {

    /**
     * Copies the stream into a file of that name in the directory (made when missing) and returns the
     * file. The stream is left open.
     */
    @JvmStatic
    fun writeStream(stream: InputStream, fileName: String?, directory: File?): File {
        requireNotNull(directory) { "No directory to write $fileName to" }
        requireNotNull(fileName) { "No file name" }
        directory.mkdirs()
        val file = File(directory, fileName)
        file.outputStream().use { stream.copyTo(it) }
        return file
    }
}
