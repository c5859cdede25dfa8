package o

import kotlin.random.Random

/** The fill colours of letter avatars (ARGB); AvatarStack picks one at random for each avatar it adds. */
class AvatarPalette private constructor(val colors: List<Int>) {

    /** The source of the random picks. */
    val random: Random = Random.Default

    companion object {
        /** The app's one avatar palette: mid-tone colours that white letters read well on. */
        @JvmStatic
        val instance = AvatarPalette(
            listOf(
                0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFE53935.toInt(), 0xFF8E24AA.toInt(),
                0xFFFB8C00.toInt(), 0xFF00897B.toInt(), 0xFF3949AB.toInt(), 0xFF6D4C41.toInt(),
            )
        )
    }
}
