package o

import java.io.File

/** Marks the file as used now (its last-modified time), so cache clean-ups keep recent downloads. */
fun touch(file: File) {
    file.setLastModified(System.currentTimeMillis())
}
