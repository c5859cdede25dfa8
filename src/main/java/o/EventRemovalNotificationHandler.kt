/*
 * Handles a push notification asking to remove one stored event. On a background coroutine it
 * loads the stored events, finds the one whose combined event and person id matches the
 * notification, sends a removal request to that event's node with its auth key, then deletes it
 * locally. Feedback comes from the optional post-removal message: if the removed event was the
 * active one and the app is in the foreground, notifications are cleared, a dialog intent is
 * dispatched, then a navigation intent chosen by the remaining event counts; otherwise a
 * high-priority notification is posted. Intent actions and reflectively invoked method names are
 * rebuilt at runtime by the companion's decoding routines.
 */
package o

import o.Logger as AppLog
import o.MainApplication as AppContext
import o.ClassResolver as ClassLocator
import o.ClassResolver as ClassRegistry

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.room.withTransaction
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.MessageInfo
import com.prirero.givdemo15.R
import kotlinx.coroutines.launch

/**
 * Keeps its own reference to the content so handle() can read the event id, person id and message
 * data, and passes the same object to the base handler.
 */
class EventRemovalNotificationHandler(
    private val notificationContent: EventRemovalContent,
) : NotificationHandler<EventRemovalContent.EventRemovalData>(notificationContent) {
    /**
     * Header name under which the matched event's authKey goes with the removal request.
     */
    private val authKeyHeader = "X-Auth-Key"

    override fun handle() {
        val data = notificationContent.data
        val manifestEid = notificationContent.eventId
        val receivedPersonId = notificationContent.personId
        val postRemovalMessage = data.postRemovalMessage
        AppLog.log("Requested event to remove: $manifestEid / $receivedPersonId")

        // All work runs on the base handler's scope and dispatcher, so handle() returns at once;
        // the request, the delete and the feedback follow later in that order.
        coroutineScope().launch(dispatcher()) {
            // One transaction gives a single snapshot, and both the active-event lookup and the
            // match below read from it.
            val eventsList = repository.database.withTransaction {
                repository.listOrEmpty()
            }
            // Taken before the delete so it can still be compared with the removed event
            // afterwards.
            val activeEvent = eventsList.firstOrNull { it.activeEvent }
            // The key joins event id and person id with a hyphen, e.g. event "E1" and person "7"
            // match "E1-7". With no match the coroutine ends with no request, delete or feedback.
            val newEvent = eventsList.firstOrNull {
                it.appEIDPID == "$manifestEid-$receivedPersonId"
            } ?: return@launch

            val nodeUrl = newEvent.nodeUrl
            val eid = newEvent.eid
            // The removal URL is built by a method resolved at runtime
            val removalUrl = try {
                (ClassLocator.resolve(
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 32,
                    MotionEvent.axisFromString("") + 1,
                ) as Class<*>)
                    .getMethod("AudioAttributesImplBaseParcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                // Reflection wraps the callee's exception in InvocationTargetException; rethrowing
                // its cause surfaces the original error and ends the coroutine before anything is
                // deleted.
                throw e.cause ?: e
            }
            val headers = mapOf(authKeyHeader to newEvent.authKey)
            // Sent before the local delete, so if this call throws the event stays stored.
            repository.sendEventRemoval(removalUrl, headers = headers)

            repository.delete(newEvent)
            // True only when an active event existed and it is the removed one; with no active
            // event the matched non-null key is compared against null and gives false.
            val isAffectingActiveEvent = newEvent.appEIDPID == activeEvent?.appEIDPID
            isUiCurrentlyActiveFeedback(
                postRemovalMessage,
                isAffectingActiveEvent,
                manifestEid
            )
        }
    }

    /**
     * Decides how the user hears about the removal: in-app dialog plus navigation, a system
     * notification, or nothing.
     */
    private suspend fun isUiCurrentlyActiveFeedback(
        postRemovalMessage: MessageInfo?,
        isAffectingActiveEvent: Boolean,
        manifestEid: String?,
    ) {
        // Missing message data means no dialog and no notification, just a log entry.
        if (postRemovalMessage == null) {
            AppLog.log("$manifestEid event was removed, but message data is missing -> no UI feedback")
        } else {
            val title = postRemovalMessage.title
            val body = postRemovalMessage.body
            if (isAffectingActiveEvent) {
                // In-app path: existing notifications are cleared first, then the dialog, then
                // navigation, which suspends while counting events.
                if (StartServices.ForegroundState.foreground) {
                    clearNotifications()
                    showRemovalDialog(title, body)
                    afterRemoval()
                } else {
                    // Active event removed while the app is in the background, so the title and
                    // body go out as a high-priority notification.
                    NotificationHelper.Holder.getInstance()
                        .apply {
                            NotificationHelper.postNotification(
                                null,
                                NotificationHelper.createBuilder(NotificationHelper.Priority.HIGH, title, body, null).build()
                            )
                        }
                }
            } else {
                // Removing a non-active event always gets a notification, whatever the foreground
                // state.
                NotificationHelper.Holder.getInstance()
                    .apply {
                        NotificationHelper.postNotification(
                            null,
                            NotificationHelper.createBuilder(NotificationHelper.Priority.HIGH, title, body, null).build()
                        )
                    }
            }
        }
    }

    private fun clearNotifications() {
        // Cancels every notification the app has posted, not only those tied to this event.
        NotificationManagerCompat.from(AppContext.context).cancelAll()
    }

    private fun showRemovalDialog(title: String?, body: String?) {
        /* Show a custom dialog */
        val action = decodeString(
            (ViewConfiguration.getDoubleTapTimeout() shr 16).toShort(),
            -1850506841 - ((Process.getThreadPriority(0) + 20) shr 6),
            (KeyEvent.getMaxKeyCode() shr 16).toByte(),
            21 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f),
            -291980328 - Process.getElapsedCpuTime().compareTo(0L),
        ).intern()
        // The action string is rebuilt at runtime; title and body travel as extras and either may
        // be null.
        val intent = Intent(action).apply {
            putExtras(
                bundleOf(
                    "InAppDialog.title" to title,
                    "InAppDialog.body" to body,
                )
            )
        }
        AppContext.context().dispatchIntent(intent)
    }

    /**
     * Counts stored and pending events in two separate transactions and navigates to the event
     * list if their sum is non-zero, else to the landing screen; e.g. 0 stored and 2 pending sums
     * to 2, giving the event list.
     */
    suspend fun afterRemoval() {
        /* Here we decide which navigation target to use after the removal */
        val eventsCount = repository.database.withTransaction {
            repository.countEvents()
        }
        val pendingCount = repository.database.withTransaction {
            repository.countPendingEvents()
        }

        val targetNavId: Int =
            if (eventsCount + pendingCount != 0) {
                R.id.fragment_event_list
            } else {
                R.id.to_fragment_landing
            }

        showNavigation(targetNavId)
    }

    private fun showNavigation(navigateToDestination: Int) {
        /* Request navigation to the given destination */
        val action = decodeString(
            AudioTrack.getMinVolume().compareTo(0.0f).toShort(),
            -1850506794 - TextUtils.indexOf("", "", 0),
            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toByte(),
            KeyEvent.normalizeMetaState(0) + 19,
            -308757545 - Color.rgb(0, 0, 0),
        ).intern()
        // Carries the destination id and asks for the back stack to be popped to its root.
        val intent = Intent(action).apply {
            putExtras(
                bundleOf(
                    "Navigation.destId" to navigateToDestination,
                    "Navigation.popToRoot" to true
                )
            )
        }
        AppContext.context().dispatchIntent(intent)
    }

    companion object {
        /**
         * Table entries and seeds are XORed with this constant and then narrowed, so only its low
         * 32, 16 or 8 bits take effect at each use.
         */
        private const val MASK = 0x697ff95a4198e51L

        @JvmField
        val nameData: ByteArray = byteArrayOf()

        private val lengthSeed = -1541829046
        private val offsetSeed = -900337656
        private val builderSeed = -1249981731
        private val encodedBytes: ByteArray? = byteArrayOf()
        private val encodedShorts: ShortArray? = null

        // Rebuilds a string from the encoded tables, one char at a time relative to the previous one
        private fun decodeString(shift: Short, start: Int, mask: Byte, lengthKey: Int, prepareKey: Int): String {
            // The first char comes from a reflective prepare call that fills state.current; every
            // later char is the previous char's code plus a table entry, walking the table
            // backwards from state.index.
            val state = DecodeState()
            val builder = StringBuilder()
            // Length comes from a reflective call on lengthKey and lengthSeed; the value -1 means
            // the length must instead be read from the tables.
            var length = try {
                (ClassRegistry.lookup(
                    ((Process.getThreadPriority(0) + 20) shr 6) + 498,
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 3,
                    (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                ) as Class<*>)
                    .getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, lengthKey, lengthSeed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val useBytes = length == -1
            if (useBytes) {
                var bytes = encodedBytes
                if (bytes != null) {
                    val converted = ByteArray(bytes.size)
                    for (index in bytes.indices) {
                        // Each byte goes through a reflectively found one-argument method into a
                        // fresh array of the same size.
                        converted[index] = try {
                            (ClassRegistry.lookup(
                                1064 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                18 - TextUtils.indexOf("", '0'),
                                (34528 - Drawable.resolveOpacity(0, 0)).toChar(),
                            ) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType)
                                .invoke(null, bytes[index].toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    bytes = converted
                }
                // Length is a table entry XORed with MASK plus the masked seed, narrowed to a byte
                // (or a short for the short table); e.g. 127 + 2 narrows to -127, which the check
                // below turns into an empty result.
                length = if (bytes != null) {
                    val table = encodedBytes
                    val tableIndex = try {
                        (ClassRegistry.lookup(
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 498,
                            3 - KeyEvent.keyCodeFromString(""),
                            (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                        ) as Class<*>)
                            .getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, start, offsetSeed) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    ((table!![tableIndex].toLong() xor MASK).toInt().toByte() +
                        (lengthSeed.toLong() xor MASK).toInt()).toByte().toInt()
                } else {
                    ((encodedShorts!![start + (offsetSeed.toLong() xor MASK).toInt()].toLong() xor MASK).toInt().toShort() +
                        (lengthSeed.toLong() xor MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding and returns an empty string.
            if (length > 0) {
                // Points state.index at the last entry of the run, one further along for the byte
                // table, because the loop reads downwards.
                state.index = start + length - 2 + (offsetSeed.toLong() xor MASK).toInt() + if (useBytes) 1 else 0
                val prepared = try {
                    val prepareClass = ClassRegistry.lookup(
                        (ViewConfiguration.getEdgeSlop() shr 16) + 435,
                        17 - View.MeasureSpec.getMode(0),
                        (Process.myTid() shr 22).toChar(),
                    ) as Class<*>
                    // nameData[1] minus one and minus two give the arguments that decodeName turns
                    // into the prepare method's name.
                    val first = (nameData[1] - 1).toByte()
                    val second = (first - 1).toByte()
                    prepareClass
                        .getMethod(
                            decodeName(first.toInt(), second.toShort(), second.toShort()),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                        )
                        .invoke(null, state, prepareKey, builderSeed, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (prepared as StringBuilder).append(state.current)
                state.previous = state.current
                var bytes = encodedBytes
                if (bytes != null) {
                    val converted = ByteArray(bytes.size)
                    for (index in bytes.indices) {
                        converted[index] = (bytes[index].toLong() xor MASK).toInt().toByte()
                    }
                    bytes = converted
                }
                val readBytes = bytes != null
                // The first char is already appended, so the loop adds length - 1 more; for length
                // 3 it reads state.index and then the entry below it.
                state.count = 1
                while (state.count < length) {
                    if (readBytes) {
                        val value = (encodedBytes!![state.index--].toLong() xor MASK).toInt().toByte()
                        // Delta step: previous code 97, entry plus shift 5, mask 0 gives 97 + (5
                        // xor 0) = 102. The mask byte is sign-extended, so a mask of -1 flips
                        // every bit.
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (encodedShorts!![state.index--].toLong() xor MASK).toInt().toShort()
                        // Same step for the short table, except the sum is narrowed to a short
                        // before the mask is applied.
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            return builder.toString()
        }

        // Builds the name of a method that is looked up at runtime
        private fun decodeName(first: Int, second: Short, third: Short): String {
            // Builds a Latin-1 name of 1 - third*4 bytes: the first byte is first*2 + 97, and each
            // later byte adds the nameData entry at 4 - second*2 onwards; negative second and
            // third move the start and enlarge the size.
            val data = nameData
            var position = 4 - second * 2
            val size = 1 - third * 4
            var value = first * 2 + 97
            val out = ByteArray(size)
            var index = -1
            val last = size - 1
            while (true) {
                index++
                out[index] = value.toByte()
                // With size 1, as in decodeName(0, 0, 0), this returns the single byte 97 before
                // nameData is ever read.
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value += data[position]
                position++
            }
        }
    }
}
