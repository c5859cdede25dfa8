/*
 * Deletes stored events older than a cutoff and draws the question-and-answer UI in Compose.
 * OldEventsDeleter is a database action that removes rows from the events table by timestamp and
 * returns the number removed. QuestionList shows every question in a scrolling list, with the
 * selected question pinned in a card underneath. QuestionSection animates a highlighted question
 * card in and out, driven by the visibility and hide() of a shared QuestionHighlightState. The
 * card composables and each list row render through QuestionDetails, and the showCard callback is
 * passed down to the participant name, where it fires only for questions that carry a pid.
 */
package o

import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.graphics.drawable.toBitmap
import coil.compose.rememberImagePainter
import coil.size.Scale
import com.prirero.android.ui.virtualsessions.model.Question
import java.text.DateFormat
import java.util.Date

/**
 * The [EventStore.DatabaseAction] which will delete all the events older than [timestampMs].
 *
 * @property timestampMs The events older than this one will be deleted.
 */
class OldEventsDeleter(private val timestampMs: Long) : EventStore.DatabaseAction<SQLiteDatabase, Int> {
  /**
   * Returns the count of deleted rows that SQLiteDatabase.delete reports. The comparison is
   * strict, so with timestampMs 1000 a row at 999 is removed and a row at exactly 1000 is kept.
   */
  override fun read(db: SQLiteDatabase): Int =
    db.delete("events", "timestamp_ms < ?", arrayOf(timestampMs.toString()))
}

/**
 * Shows a centred placeholder text when there are no questions, otherwise a list plus an optional
 * detail card below it.
 */
@Composable
fun QuestionList(
  modifier: Modifier = Modifier.fillMaxSize(),
  questions: List<Question>,
  emptyListTitle: String,
  title: String,
  showCard: (String) -> Unit,
  selectedQuestion: Question?
) {
  val colors = LocalThemeColors.current
  // The empty branch builds its own full-size modifier and ignores the modifier parameter.
  if (questions.isEmpty()) {
    Text(
      text = emptyListTitle,
      modifier = Modifier.fillMaxSize().padding(32.dp),
      color = colors.textColors[0].color,
      textAlign = TextAlign.Center
    )
  } else {
    ConstraintLayout(modifier = modifier) {
      val (detailRef, listRef) = createRefs()
      val listState = rememberLazyListState()
      // True while the list has not yet laid out every question
      val hasNewQuestions = derivedStateOf { listState.layoutInfo.totalItemsCount < questions.size }
      LazyColumn(
        modifier = Modifier.constrainAs(listRef) {
          top.linkTo(parent.top)
          // Anchoring the list bottom to the card top makes the list shrink to make room when a
          // question is selected. Together with fillToConstraints, the list height is whatever
          // space is left over.
          if (selectedQuestion != null) {
            bottom.linkTo(detailRef.top)
          } else {
            bottom.linkTo(parent.bottom)
          }
          height = Dimension.fillToConstraints
        },
        state = listState
      ) {
        // Every row, including the last one, is followed by a divider.
        items(questions) { question ->
          QuestionDetails(
            question = question,
            participantId = title,
            showCard = showCard
          )
          Divider(color = colors.backgroundColors[1].color)
        }
      }
      // The card is composed only when a question is selected; otherwise detailRef is created but
      // never constrained.
      if (selectedQuestion != null) {
        QuestionCard(
          modifier = Modifier.constrainAs(detailRef) {
            top.linkTo(listRef.bottom)
            bottom.linkTo(parent.bottom)
          },
          question = selectedQuestion,
          title = title,
          showCard = showCard
        )
      }
      // The effect enters composition each time the flag turns true and scrolls to the last
      // question. For example, with 5 questions and 4 laid-out items it scrolls to index 4.
      // Leaving the branch cancels the effect, so it can run again on the next change.
      if (hasNewQuestions.value) {
        LaunchedEffect(hasNewQuestions.value) {
          listState.animateScrollToItem(questions.lastIndex)
        }
      }
    }
  }
}

@Composable
fun QuestionSection(
  modifier: Modifier,
  state: QuestionHighlightState,
  highlight: HighlightedQuestion?,
  showCard: (String) -> Unit,
  columnScope: ColumnScope
) {
  // The card is visible only while the state says so and a highlighted question exists.
  val question = highlight?.question
  columnScope.AnimatedVisibility(
    visible = state.isVisible.value && question != null,
    modifier = modifier,
    enter = slideInVertically(initialOffsetY = { it }),
    exit = fadeOut()
  ) {
    // Passing isVisible true gives the card the medium shape and a close button wired to
    // state.hide(). The avatar URL falls back to an empty string when there is no highlight.
    QuestionCard(
      modifier = Modifier.padding(16.dp).fillMaxWidth(),
      isVisible = true,
      question = question,
      title = highlight?.avatarUrl ?: "",
      showCard = showCard,
      dismiss = { state.hide() }
    )
  }
}

@Composable
fun QuestionCard(
  modifier: Modifier = Modifier.fillMaxWidth(),
  isVisible: Boolean = false,
  question: Question?,
  title: String,
  showCard: (String) -> Unit,
  dismiss: () -> Unit = {}
) {
  val colors = LocalThemeColors.current
  Card(
    modifier = modifier,
    backgroundColor = if (question?.pid == null) colors.backgroundColors[1].color else colors.backgroundColors[0].color,
    shape = if (isVisible) MaterialTheme.shapes.medium else MaterialTheme.shapes.small,
    elevation = 8.dp,
    contentColor = Color.Transparent
  ) {
    // animateContentSize smooths height changes when the question content is swapped.
    Box(modifier = Modifier.animateContentSize()) {
      if (question != null) {
        QuestionDetails(
          question = question,
          isLead = true,
          participantId = title,
          backgroundColor = Color.Transparent,
          showCard = showCard
        )
      }
      // The close button overlays the top-end corner. The 40dp end padding in QuestionDetails
      // keeps the text clear of it.
      if (isVisible) {
        IconButton(onClick = dismiss, modifier = Modifier.align(Alignment.TopEnd)) {
          Icon(Icons.Default.Close, contentDescription = null, tint = colors.textColors[0].color)
        }
      }
    }
  }
}

@Composable
fun QuestionDetails(
  question: Question,
  isLead: Boolean = false,
  participantId: String,
  modifier: Modifier = Modifier.fillMaxWidth(),
  backgroundColor: Color? = null,
  showCard: (String) -> Unit
) {
  val translations = LocalTranslations.current
  val colors = LocalThemeColors.current
  // The generated avatar is converted to a square bitmap of 32dp in pixels, for example 64×64 at
  // density 2.0. It is remembered per question so it is not rebuilt on every recomposition.
  val avatar = remember(question) {
    AvatarGenerator.generate(question)
      .toBitmap(
        (Resources.getSystem().displayMetrics.density * 32).toInt(),
        (Resources.getSystem().displayMetrics.density * 32).toInt()
      )
      .asImageBitmap()
  }
  // Uses the default locale's date-time style; sent is multiplied by 1000 because Date expects
  // milliseconds.
  val dateFormat = DateFormat.getDateTimeInstance()
  // Sent time is stored in seconds
  val date = Date(question.sent * 1000L)
  Box(
    modifier = modifier
      .background(
        color = backgroundColor
          ?: if (question.pid == null) colors.backgroundColors[1].color else colors.backgroundColors[0].color,
        shape = RectangleShape
      )
      .padding(16.dp)
  ) {
    Column(modifier = Modifier.fillMaxWidth()) {
      // Lead cards get an uppercase translated badge on an accent background above the author row.
      if (isLead) {
        Text(
          text = translations.translate("qna.answering_now").uppercase(),
          modifier = Modifier
            .padding(bottom = 8.dp)
            .background(colors.accentColors[0].color, RoundedCornerShape(4.dp))
            .padding(4.dp),
          color = Color.White,
          fontSize = 10.sp
        )
      }
      Row {
        val avatarModifier = Modifier.size(32.dp).align(Alignment.CenterVertically)
        // Questions without a pid load their picture through Coil from participantId, clipped to a
        // circle; the rest use the generated bitmap.
        if (question.pid == null) {
          Image(
            painter = rememberImagePainter(data = participantId, builder = { scale(Scale.FILL) }),
            contentDescription = "",
            modifier = avatarModifier.clip(CircleShape)
          )
        } else {
          Image(bitmap = avatar, contentDescription = "", modifier = avatarModifier)
        }
        // The weight lets the name and time column take all the width left after the avatar.
        Column(modifier = Modifier.weight(1f).padding(start = 8.dp, end = 40.dp)) {
          Text(
            text = question.participant ?: translations.translate("qna.input.anonymous"),
            modifier = modifier.clickable {
              // The pid is copied to a local so the null check smart-casts; tapping a name without
              // a pid does nothing.
              val pid = question.pid
              if (pid != null) {
                showCard(pid)
              }
            },
            color = colors.textColors[0].color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
          )
          Text(
            text = dateFormat.format(date),
            color = colors.textColors[1].color,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
          )
        }
      }
      // The question text spans the full width below the avatar row.
      Text(
        text = question.question,
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        color = colors.textColors[0].color
      )
    }
  }
}
