package o

/**
 * A single shared DefaultPrettyPrinter, separate from IndentPrinter.
 */
object LinefeedPrinter: DefaultPrettyPrinter()
