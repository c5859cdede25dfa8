package o

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** The file system path behind a picked media uri. */
object FilePathResolver {

    /** A file: uri's path, a media content: uri's data column, else null. */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            try {
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (index >= 0 && cursor.moveToFirst()) {
                        return cursor.getString(index)
                    }
                }
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }
}
