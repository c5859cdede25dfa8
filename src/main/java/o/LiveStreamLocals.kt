package o

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import app.AvatarFactory
import com.prirero.android.ui.virtualsessions.model.Participant
import com.prirero.android.ui.virtualsessions.model.Question

// The live stream screen's composition locals and the small holders its composables (QuestionList, WhoIsWatching,
// the poll) read.

/** The theme colours of the screen being composed. */
val LocalThemeColors = staticCompositionLocalOf<ThemeColors> { AppTheme.colors }

/** The event's texts. */
val LocalTranslations = staticCompositionLocalOf<TranslationProvider> { Translations }

/** The texts by key as the who-is-watching list reads them. */
val LocalStringProvider = staticCompositionLocalOf<TranslationProvider> { Translations }

/** The avatar list's colours: texts (principal, muted) and dividers. */
class AvatarColors(val textColors: List<Color>, val dividerColors: List<Color>)

val LocalAvatarColors = staticCompositionLocalOf {
    val colors = AppTheme.colors
    AvatarColors(colors.textColors.map { it.color }, colors.backgroundColors.map { it.color })
}

/** The letter avatar of who asked a question (app.AvatarFactory). */
object AvatarGenerator {
    fun generate(question: Question): Drawable = AvatarFactory.fromQuestion(question)
}

/** The letter avatar of someone watching (app.AvatarFactory). */
object ParticipantAvatars {
    fun drawableFor(participant: Participant): Drawable = AvatarFactory.fromParticipant(participant)
}

/** An avatar image. */
@Composable
fun Avatar(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier = Modifier) =
    Image(bitmap = bitmap, contentDescription = contentDescription, modifier = modifier)

/** What the who-is-watching list shows. */
class WhoIsWatchingProperties(val participants: List<Participant>)

/** The question being answered now, with the avatar of who asked it. */
class HighlightedQuestion(val question: Question?, val avatarUrl: String? = null)

/** Whether the highlighted-question card shows; the card's close button hides it until the next highlight. */
class QuestionHighlightState {
    private val visible = mutableStateOf(true)
    val isVisible: State<Boolean> get() = visible

    fun show() {
        visible.value = true
    }

    fun hide() {
        visible.value = false
    }
}

/** The question list's scroll state and the question count it last reported (o/QuestionCountCoroutine). */
class FocusableOwner(val listState: LazyListState) {
    var questionCount = 0
        private set

    companion object {
        fun count(owner: FocusableOwner, size: Int) {
            owner.questionCount = size
        }
    }
}

fun LazyListState.layoutInfo(): LazyListLayoutInfo = layoutInfo
fun LazyListLayoutInfo.visibleItems(): List<LazyListItemInfo> = visibleItemsInfo
fun LazyListItemInfo.index(): Int = index
