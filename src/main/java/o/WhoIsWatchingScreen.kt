/*
 * Renders a scrollable list of stream participants in Compose and, separately, turns database
 * cursor rows into transport contexts. WhoIsWatching reads the participant list from the
 * properties it is given. It shows either a centred empty-state message or one ParticipantRow per
 * participant, with a divider after each. Each row forwards the participant's pid to the shared
 * click callback. read is independent of the UI and only consumes the cursor it is passed.
 */
package o

import android.content.res.Resources
import android.database.Cursor
import android.util.Base64
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.prirero.android.ui.virtualsessions.model.Participant

object WhoIsWatchingScreen : EventStore.CursorMapper<Cursor, List<TransportContext>> {
    @Composable
    fun WhoIsWatching(
        modifier: Modifier = Modifier.fillMaxSize(),
        properties: WhoIsWatchingProperties,
        onClick: (String) -> Unit
    ) {
        val participants = properties.participants
        val strings = LocalStringProvider.current
        val colors = LocalAvatarColors.current
        // Keeping the list state in remember lets the scroll position survive recomposition.
        val listState = rememberLazyListState()

        Box(modifier = modifier) {
            // An empty list shows only the localized empty-state text, coloured with the first
            // text colour.
            if (participants.isEmpty()) {
                Text(
                    text = strings.get("live-stream.who_is_watching.empty"),
                    modifier = modifier.padding(32.dp),
                    color = colors.textColors[0],
                    textAlign = TextAlign.Center
                )
            } else {
                LazyColumn(modifier = modifier, state = listState) {
                    // Rows are keyed by pid, so every pid in the list must be unique for the lazy
                    // list to keep row identity.
                    items(
                        items = participants,
                        key = { it.pid }
                    ) { participant ->
                        ParticipantRow(
                            participant = participant,
                            onClick = onClick
                        )
                        Divider(color = colors.dividerColors[1])
                    }
                }
            }
        }
    }

    @Composable
    fun ParticipantRow(
        modifier: Modifier = Modifier.fillMaxWidth(),
        participant: Participant,
        onClick: (String) -> Unit,
    ) {
        val colors = LocalAvatarColors.current

        // The avatar is rendered once at 32dp in device pixels and kept across recompositions.
        val bitmap = remember {
            // The pixel size comes from the system display density. For example, a density of 2.75
            // gives 88 px, and toInt truncates any fraction.
            ParticipantAvatars.drawableFor(participant).toBitmap(
                (Resources.getSystem().displayMetrics.density * 32.0f).toInt(),
                (Resources.getSystem().displayMetrics.density * 32.0f).toInt()
            ).asImageBitmap()
        }

        Row(
            modifier = modifier
                .padding(8.dp)
                .clickable(onClick = remember(onClick, participant) { { onClick(participant.pid) } })
        ) {
            Avatar(
                bitmap = bitmap,
                contentDescription = "",
                modifier = Modifier.size(32.dp).align(Alignment.CenterVertically)
            )

            // Weight 1 gives the text column all the width left after the 32dp avatar.
            Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
                val principal = colors.textColors[0]
                // A null name or subtitle is shown as an empty string. Both lines are cut to one
                // line with an ellipsis.
                Text(
                    text = participant.participant ?: "",
                    color = principal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                val muted = colors.textColors[1]
                Text(
                    text = participant.subtitle ?: "",
                    color = muted,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }

    // Maps each cursor row (backend name, priority, Base64 extras) to a transport context.
    override fun read(cursor: Cursor): List<TransportContext> {
        val contexts = ArrayList<TransportContext>()
        // Reading starts from the cursor's current position and runs until moveToNext fails, so an
        // empty cursor yields an empty list.
        while (cursor.moveToNext()) {
            val builder = TransportContext.builder()
                .setBackendName(cursor.getString(1))
                .setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
            // Null extras stay null, and any other value is Base64-decoded. A malformed string
            // makes decode throw IllegalArgumentException.
            val extras = cursor.getString(3)
            contexts.add(
                builder.setExtras(if (extras == null) null else Base64.decode(extras, Base64.DEFAULT))
                    .build()
            )
        }
        return contexts
    }
}
