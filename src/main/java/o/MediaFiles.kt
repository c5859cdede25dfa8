package o

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

/** Facts about picked media files: their type and a path-like name for them. */
object MediaFiles {

    /**
     * The file path of a file: uri, or for a content: uri its display name (the part a copy of it
     * is saved under). Any other uri gives its own string.
     */
    @JvmStatic
    fun getRealPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0) {
                        return cursor.getString(index)
                    }
                }
            }
        }
        return uri.toString()
    }

    /** The MIME type the content resolver gives, else the one of the file extension. */
    @JvmStatic
    fun getMimeType(uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            MainApplication.get().contentResolver.getType(uri)?.let { return it }
        }
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
    }
}
