package o

import java.io.File

/** File helpers: a source of files to visit, and preparing a directory before files are written to it. */
object FileUtils {

    /** Hands out files to visit (e.g. ActivationPagePresenter.ParentDirectoryResolver). */
    interface FileSource {
        /** The next file not in [visitedFiles], or null when there is none. */
        fun next(visitedFiles: Set<File>): File?

        fun forDepth(depth: Int): File?

        fun peek(): File?
    }

    /**
     * Makes sure [dir] exists, creating it with its parents; with [clear] its present contents are
     * deleted first. [onFailure] gets the directory when it cannot be made.
     */
    @JvmStatic
    fun prepareDirectory(dir: File, clear: Boolean, onFailure: (File) -> Unit) {
        if (clear && dir.isDirectory) {
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
        if (!dir.isDirectory && !dir.mkdirs()) {
            onFailure(dir)
        }
    }
}

/** prepareDirectory's default failure handler: logs the directory that could not be made. */
class `FileUtils$8` private constructor() : (File) -> Unit {
    override fun invoke(dir: File) {
        Logger.warn("Unable to create directory $dir")
    }

    companion object {
        @JvmField
        val INSTANCE = `FileUtils$8`()
    }
}
