/*
 * Declares an empty marker interface.
 */
package o

interface UberReader
