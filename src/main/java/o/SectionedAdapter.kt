package o

/** A list adapter whose rows fall into titled sections. */
interface SectionedAdapter {
    /** The title of the section of the row at [position]. */
    fun sectionTitle(position: Int): String?

    /** True when the row at [position] starts a section. */
    fun isSectionStart(position: Int): Boolean
}
