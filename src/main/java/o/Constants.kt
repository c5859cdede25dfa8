/*
 * Declares an empty singleton object; it holds no members or state.
 */
package o

object Constants
