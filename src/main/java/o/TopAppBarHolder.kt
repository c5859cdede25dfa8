package o

/**
 * Subclasses outside this class can only call the byte-taking constructor.
 */
abstract class TopAppBarHolder private constructor() {
    // Public entry to the private constructor; the byte is ignored
    constructor(marker: Byte) : this()
}
