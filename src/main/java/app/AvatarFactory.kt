/*
 * Builds round letter avatars. For a question or participant, it takes initials from the
 * participant name, or uses a Greek letter plus a digit when the name is null. It picks the
 * background from a fixed palette by hashing an id, so the same id always gets the same color.
 * fromText instead uses the theme text color and the navigation bar background from the theme's
 * default JSON. Every path ends in the same AvatarBuilder.Builder chain, with build taking the
 * text and the color.
 */
package app

import android.graphics.Color
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.virtualsessions.model.Participant
import com.prirero.android.ui.virtualsessions.model.Question

object AvatarFactory {
    fun fromQuestion(question: Question): AvatarBuilder {
        // The participant field holds a display name here. When it is null, the label comes from
        // the question id, so it stays the same for that question.
        val letters = if (question.participant != null) {
            initials(question.participant)
        } else {
            fallbackName(question.id.hashCode())
        }

        // Colors key on pid when it is present, so every question with the same pid shares one
        // color; the id is only the fallback. Example: a hash of -73 gives abs 73, and 73 % 50 =
        // 23 picks the 24th palette entry.
        val colorHash = question.pid?.hashCode() ?: question.id.hashCode()
        val color = Color.parseColor(colorPalette[Math.abs(colorHash) % colorPalette.size])

        return AvatarBuilder.Builder(0.toByte())
                .configure().finishConfig().roundShape()
                .build(letters, color)
    }

    fun fromParticipant(participant: Participant): AvatarBuilder {
        val letters = if (participant.participant != null) {
            initials(participant.participant)
        } else {
            fallbackName(participant.pid.hashCode())
        }

        val color = Color.parseColor(colorPalette[Math.abs(participant.pid.hashCode()) % colorPalette.size])

        return AvatarBuilder.Builder(0.toByte())
                .configure().finishConfig().roundShape()
                .build(letters, color)
    }

    fun fromText(initials: String): AvatarBuilder {
        val builder = AvatarBuilder.Builder(0.toByte())
            .configure().textColor(ThemeHelper.Companion.getInstance().textColor()).finishConfig().roundShape()
        val themeHelper = ThemeHelper.Companion.getInstance()
        // The background is read from navigation_bar.background_color in the theme's default JSON,
        // with Color.WHITE passed to colorFromString as the fallback.
        val mainColor = themeHelper.colorFromString(themeHelper.objectMapper().getDefault().path("navigation_bar").path("background_color").asText(), Color.WHITE)

        return builder.build(initials, mainColor)
    }

    private fun fallbackName(hash: Int): String {
        // Example: hash 27 gives index 27 % 25 = 2, the third letter γ, and digit 27 % 10 = 7, so
        // the result is γ7.
        return StringBuilder(greekLetters[Math.abs(hash) % greekLetters.size]).append(Math.abs(hash) % 10).toString()
    }

    private fun initials(name: String): String {
        // Takes the first character of the first and of the last space-separated word. "mary ann
        // smith" gives MS, a single word gives one letter, and an empty name gives an empty
        // string.
        val split = name.split(" ")
        val first = split.firstOrNull()?.getOrNull(0) ?: ""
        val last = if (split.size > 1) split.lastOrNull()?.getOrNull(0) ?: "" else ""
        return "$first$last".uppercase()
    }

    private val greekLetters = arrayOf("α", "β", "γ", "δ", "ε", "ζ", "η", "θ", "ι", "κ", "λ", "μ", "ν", "ξ", "ο", "π", "ρ", "ς", "σ", "τ", "υ", "φ", "χ", "ψ", "ω")

    private val colorPalette = arrayOf(
            "#6F1E00",
            "#705000",
            "#886F65",
            "#74564A",
            "#3B2823",
            "#B04021",
            "#CC3E20",
            "#80762C",
            "#457A3B",
            "#305C28",
            "#36685D",
            "#10828F",
            "#C4281B",
            "#C73461",
            "#B22F5B",
            "#7D1F4E",
            "#B52C61",
            "#9E50B6",
            "#8232A4",
            "#612794",
            "#431E87",
            "#9B2EF5",
            "#A60064",
            "#700041",
            "#775BBC",
            "#6041B1",
            "#7355F6",
            "#5823E1",
            "#5E6CBB",
            "#3466F6",
            "#2F65B9",
            "#1E499C",
            "#1A2679",
            "#001082",
            "#001082",
            "#00185A",
            "#DA1F77",
            "#965635",
            "#6162A9",
            "#7CA00D",
            "#529AA3",
            "#296FB4",
            "#264C41",
            "#596D79",
            "#495A63",
            "#757575",
            "#616161",
            "#212121",
            "#E46C51",
            "#D08015")
}
