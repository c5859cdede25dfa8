/*
 * Defines the single named config "noIdea" built with an empty sequence.
 */
package o

object NoIdeaConfig : NamedConfig("noIdea", emptySequence())
