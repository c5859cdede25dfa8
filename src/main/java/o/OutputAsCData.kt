package o

/**
 * Stateless singleton output format that compares by identity.
 */
object OutputAsCData : OutputFormat()
