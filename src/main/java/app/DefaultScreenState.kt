package app

/**
 * A single shared ScreenState instance that adds no members of its own.
 */
object DefaultScreenState : ScreenState()
