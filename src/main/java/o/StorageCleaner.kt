package o

import java.io.File

/** Removes a directory with its contents. */
interface StorageCleaner {
    fun clean(directory: File)
}
