package o

/**
 * One subtitles track of the playing stream: the track group it comes from (matched by hash when the user picks
 * it), its label and language, and whether it is the selected one.
 */
data class TrackInfo(
    @JvmField val trackGroupHash: Int,
    @JvmField val label: String?,
    @JvmField val lang: String?,
    @JvmField val selected: Boolean
)
