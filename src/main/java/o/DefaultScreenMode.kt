/*
 * Provides one shared ScreenMode instance that adds no members of its own.
 */
package o

object DefaultScreenMode : ScreenMode()
