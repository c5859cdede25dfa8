/*
 * A single shared Jackson DefaultPrettyPrinter that keeps every default setting and adds nothing.
 */
package o

import com.fasterxml.jackson.core.util.DefaultPrettyPrinter

object IndentPrinter: DefaultPrettyPrinter()
