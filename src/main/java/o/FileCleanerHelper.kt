package o

import java.io.File
import java.io.IOException

/** Wipes the old external `db` folder (AppComponents cleans it once and then sets `db_cleaned_key`). */
object FileCleanerHelper {

    /** Deletes [directory] with everything in it; throws when something could not be deleted. */
    @JvmStatic
    fun clean(directory: File) {
        if (!directory.deleteRecursively()) throw IOException("Could not delete $directory")
    }
}
