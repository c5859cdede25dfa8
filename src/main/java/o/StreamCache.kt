package o

import java.io.File
import java.io.InputStream

object StreamCache {

    /** Writes the whole stream to [name] in [dir] (replacing an older file), closes the stream and returns the file. */
    @JvmStatic
    fun saveToFile(input: InputStream, name: String, dir: File): File {
        val file = File(dir, name)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }
}
