package o

/**
 * A single shared DefaultPrettyPrinter with its default settings.
 */
object IndentPrinter: DefaultPrettyPrinter()
