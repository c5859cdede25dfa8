/*
 * Another singleton extending Jackson's DefaultPrettyPrinter with nothing overridden, so it prints
 * exactly like IndentPrinter.
 */
package o

import com.fasterxml.jackson.core.util.DefaultPrettyPrinter

object LinefeedPrinter: DefaultPrettyPrinter()
