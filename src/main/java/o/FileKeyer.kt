/*
 * Fetches local files for the image loader: it keys each file by its path and returns a buffered
 * disk source whose MIME type is guessed from the file extension.
 */
package o

import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException

internal class FileKeyer(private val addLastModifiedToFileCacheKey: Boolean) :
  DataFetcher<File> {
  /**
   * With the flag on, rewriting a file changes its key, so the cached copy is missed, e.g.
   * "/img/a.png" becomes "/img/a.png:5000".
   */
  override fun key(data: File): String =
    if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path

  @Throws(FileNotFoundException::class)
  override suspend fun fetch(data: File, size: coil.size.Size, options: FetchOptions): Any {
    val source = BufferedByteSourceImpl(
      IoFunctions.source(data)
    ) as BufferedByteSource
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(data.extension)
    return SourceFetchResult(source, mimeType, coil.decode.DataSource.DISK)
  }

  override fun handles(data: File) = true
}
