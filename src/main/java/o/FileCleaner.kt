package o

import java.io.File

/** The app's StorageCleaner: FileCleanerHelper's recursive delete. */
class FileCleaner : StorageCleaner {
    override fun clean(directory: File) = FileCleanerHelper.clean(directory)
}
