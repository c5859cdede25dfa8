/*
 * Builds a poll panel in Compose and, separately, schedules one timer entry through a scheduler
 * when `apply` runs. `PollLayout` reads the flags in `PollState` and `PollTabState`, and while
 * composing it writes `isSubmitVisible` and clears the pending flag of the tab on screen. It emits
 * a column with two parts: a box that takes the remaining height and holds the tab content (plus a
 * header and body when expanded), and a bottom box. The bottom box animates either the submit
 * button or the reply input, depending on that same flag. Every start call on the composer has a
 * matching end call in reverse order, and both the hidden and shown branches open a group. At the
 * end, `PollLayoutLambda` is registered so the function can be re-run with the same arguments.
 */
@file:OptIn(InternalComposeApi::class)

package o

import androidx.compose.runtime.InternalComposeApi
import android.net.Uri
import o.ShapeValues as Shapes
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import o.NodeSetters as Updater
import androidx.compose.ui.Modifier

/**
 * Value mapper whose only action is to schedule `stateOne` on the scheduler in `state`, at
 * `fourthStateReducer` past the current clock reading.
 */
class Poll(
    private val state: TimerScheduling.Context,
    private val loggingTimers: Iterable<*>,
    private val stateOne: TimerEntry,
    private val fourthStateReducer: Long
) : ValueMappers.ValueMapper {

    /**
     * Returns null in every case; the result lies only in the scheduler calls. `update` comes
     * before `schedule`, so the scheduler holds the new timers before the entry is added.
     */
    override fun apply(): Any? {
        // Hands the timers to the scheduler and schedules the entry relative to the current clock.
        state.scheduler.update(loggingTimers)
        // The due time is an absolute clock value: a clock reading of 1000 and an offset of 250
        // schedule the entry at 1250. The sum is plain `Long` addition, with no check for
        // overflow.
        state.scheduler.schedule(stateOne, state.clock.now() + fourthStateReducer)
        return null
    }

    companion object {

        @JvmStatic
        fun PollLayout(
            LinearLayout_linearLayout: Modifier,
            png: ReplySettings?,
            jpg: PollDetails?,
            webp: Boolean,
            mp4: PollState,
            gif: PollTabState,
            mpeg: (send: String, surgeLimit: Boolean) -> Unit,
            mp3: (warnToRateOffsets: Uri) -> Unit,
            m4a: (reportAction: String) -> Unit,
            m4v: (simpleHeap: String) -> Unit,
            _3gp: (setUpWhileCloseOnDispose: String) -> Unit,
            keynumber: () -> Unit,
            mkv: List<PollTab>,
            composer: Composer?,
            changedCollapse: Int,
            changedExpandedHeight: Int,
            `$dirty`: Int
        ) {
            // `composer` must be non-null; `!!` throws if it is null. Every path below ends the
            // restart group opened here.
            val currentComposer = composer!!.startRestartGroup(1456744245)
            // If bit value 8 is set in `$dirty`, the passed `webp` is ignored and false is used.
            // For example, `$dirty` = 8 with `webp` = true gives false. The resolved value is also
            // what the restart lambda receives.
            val webpOrDefault = if ((`$dirty` and 8) != 0) false else webp
            val colors = currentComposer.consume(ColorsLocal.get())
            val strings = currentComposer.consume(StringResolverLocal.get())
            // When the poll is hidden, nothing is emitted; only an empty group with its own key is
            // opened and closed.
            if (!mp4.isHidden.value) {
                currentComposer.startReplaceableGroup(1456744814)
                val columnModifier = Backgrounds.background(
                    LinearLayout_linearLayout,
                    colors.backgrounds[0].brush,
                    Shapes.rectangle()
                )

                // Column node
                currentComposer.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top(), Alignments.start(), currentComposer)
                currentComposer.startReplaceableGroup(-1323940314)
                val columnDensity = currentComposer.consume(UiLocals.density())
                val columnLayoutDirection = currentComposer.consume(UiLocals.layoutDirection())
                val columnViewConfiguration = currentComposer.consume(UiLocals.viewConfiguration())
                val columnFactory = ComposeUiNode.Constructor
                val columnContent = LayoutMaterializer.materializerOf(columnModifier)
                // Nodes can only be emitted through an `Applier`; any other applier stops
                // composition with `IllegalStateException`.
                if (currentComposer.applier !is Applier<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                currentComposer.startReusableNode()
                // On first insertion a new layout node is created from the factory. On later
                // passes the existing node is reused, and the setters below update it.
                if (currentComposer.inserting) {
                    currentComposer.createNode(columnFactory)
                } else {
                    currentComposer.useNode()
                }
                // Reuse is switched off while the measure policy, density, layout direction and
                // view configuration are written to the node, then switched back on.
                currentComposer.disableReusing()
                Updater.set(currentComposer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.set(currentComposer, columnDensity, ComposeUiNode.SetDensity)
                Updater.set(currentComposer, columnLayoutDirection, ComposeUiNode.SetLayoutDirection)
                Updater.set(currentComposer, columnViewConfiguration, ComposeUiNode.SetViewConfiguration)
                currentComposer.enableReusing()
                columnContent(SkippableUpdater(currentComposer), currentComposer, 0)
                currentComposer.startReplaceableGroup(2058660585)
                currentComposer.startReplaceableGroup(-1163856341)
                val columnScope = ColumnScopeInstance

                // Both indices start at 0 and are left there when no tab of that kind exists. A
                // later tab of the same kind overwrites an earlier one. For example, tabs
                // `[Secondary, Voting, Secondary]` give `votingIndex` 1 and `secondaryIndex` 2.
                var secondaryIndex = 0
                var votingIndex = 0
                mkv.forEachIndexed { index, tab ->
                    if (tab is PollTab.Voting) {
                        votingIndex = index
                    } else if (tab is PollTab.Secondary) {
                        secondaryIndex = index
                    }
                }

                // With no poll details, `isSubmitVisible` is not touched and keeps whatever value
                // it last had.
                if (jpg != null) {
                    // Submitting is offered only on the voting tab of an open poll with text and no outcome yet.
                    val canSubmit = if (votingIndex == gif.selectedIndex.value) {
                        !jpg.text.isNullOrEmpty() && !jpg.isClosed && jpg.outcome == null
                    } else {
                        false
                    }
                    // This write happens during composition, before the bottom bar reads the same
                    // flag, so both animated areas below see the value computed here.
                    mp4.isSubmitVisible.value = canSubmit
                }
                val selectedIndex = gif.selectedIndex.value
                // Whichever tab is selected has its pending flag cleared. If both indices are
                // equal (for example both 0 because one kind is absent), only the voting flag is
                // cleared.
                if (selectedIndex == votingIndex) {
                    mp4.votingTabPending.value = false
                } else if (selectedIndex == secondaryIndex) {
                    mp4.secondaryTabPending.value = false
                }

                // Weighted content box
                val contentModifier = columnScope.weight(Sizes.fillMaxWidth(Modifier), 1.0f, true)
                currentComposer.startReplaceableGroup(733328855)
                val contentPolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(Alignments.topStart(), false, currentComposer)
                currentComposer.startReplaceableGroup(-1323940314)
                val contentDensity = currentComposer.consume(UiLocals.density())
                val contentLayoutDirection = currentComposer.consume(UiLocals.layoutDirection())
                val contentViewConfiguration = currentComposer.consume(UiLocals.viewConfiguration())
                val contentFactory = ComposeUiNode.Constructor
                val contentContent = LayoutMaterializer.materializerOf(contentModifier)
                if (currentComposer.applier !is Applier<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(contentFactory)
                } else {
                    currentComposer.useNode()
                }
                currentComposer.disableReusing()
                Updater.set(currentComposer, contentPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.set(currentComposer, contentDensity, ComposeUiNode.SetDensity)
                Updater.set(currentComposer, contentLayoutDirection, ComposeUiNode.SetLayoutDirection)
                Updater.set(currentComposer, contentViewConfiguration, ComposeUiNode.SetViewConfiguration)
                currentComposer.enableReusing()
                contentContent(SkippableUpdater(currentComposer), currentComposer, 0)
                currentComposer.startReplaceableGroup(2058660585)
                currentComposer.startReplaceableGroup(-2137368960)
                val contentScope = BoxScopeInstance
                // `shiftedChanged` moves `changedCollapse` down 9 bits, and `pollChanged` keeps
                // bits 4 to 6 of the result. For example, `changedCollapse` = 0x2000 gives
                // `shiftedChanged` 0x10 and `pollChanged` 0x10.
                val shiftedChanged = changedCollapse shr 9
                val pollChanged = shiftedChanged and 0x70
                // The flag argument is built from slices of `shiftedChanged`, with 0x1000 always
                // set. Bits 1 to 3 of `changedExpandedHeight` are moved up to bits 22 to 24.
                PollTabs.TabsContent(
                    null, mp4, gif, mkv, mp3, m4a, m4v, _3gp, currentComposer,
                    (shiftedChanged and 0x380) or (pollChanged or 0x1000) or (0xe000 and shiftedChanged) or
                        (shiftedChanged and 0x70000) or (0x380000 and shiftedChanged) or
                        (0x1c00000 and (changedExpandedHeight shl 21)),
                    1
                )
                // The header and body appear only while the poll is expanded. Both are aligned to
                // the bottom centre of the content box, with the body placed after the header
                // inside it.
                if (mp4.isExpanded.value) {
                    currentComposer.startReplaceableGroup(2084663036)
                    val headerModifier = contentScope.align(Modifier, Alignments.bottomCenter())
                    // Shared flag base for the header and body. Each then adds its own slice of
                    // `changedCollapse`: bits 28 to 30 for the header and bits 16 to 18 for the
                    // body, both moved to bits 10 to 12.
                    val baseChanged = pollChanged or 0x200
                    PollHeader.Header(
                        headerModifier, mp4, png, m4v, columnScope, currentComposer,
                        ((changedCollapse shr 18) and 0x1c00) or baseChanged or 0x6000
                    )
                    PollBody.Body(
                        contentScope.align(Modifier, Alignments.bottomCenter()),
                        mp4, jpg, gif, votingIndex, columnScope, currentComposer,
                        ((changedCollapse shr 6) and 0x1c00) or baseChanged or 0x30000
                    )
                    currentComposer.endReplaceableGroup()
                } else {
                    // The collapsed branch opens an empty group with a key different from the
                    // expanded branch's key.
                    currentComposer.startReplaceableGroup(2084663796)
                    currentComposer.endReplaceableGroup()
                }
                // Closes the content box's groups and node in the reverse order they were opened;
                // a missing or extra end call would break the composer's group structure.
                currentComposer.endReplaceableGroup()
                currentComposer.endReplaceableGroup()
                currentComposer.endNode()
                currentComposer.endReplaceableGroup()
                currentComposer.endReplaceableGroup()

                // Bottom bar box
                currentComposer.startReplaceableGroup(733328855)
                val barPolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(Alignments.topStart(), false, currentComposer)
                currentComposer.startReplaceableGroup(-1323940314)
                val barDensity = currentComposer.consume(UiLocals.density())
                val barLayoutDirection = currentComposer.consume(UiLocals.layoutDirection())
                val barViewConfiguration = currentComposer.consume(UiLocals.viewConfiguration())
                val barFactory = ComposeUiNode.Constructor
                val barContent = LayoutMaterializer.materializerOf(Modifier)
                if (currentComposer.applier !is Applier<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(barFactory)
                } else {
                    currentComposer.useNode()
                }
                currentComposer.disableReusing()
                Updater.set(currentComposer, barPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.set(currentComposer, barDensity, ComposeUiNode.SetDensity)
                Updater.set(currentComposer, barLayoutDirection, ComposeUiNode.SetLayoutDirection)
                Updater.set(currentComposer, barViewConfiguration, ComposeUiNode.SetViewConfiguration)
                currentComposer.enableReusing()
                barContent(SkippableUpdater(currentComposer), currentComposer, 0)
                currentComposer.startReplaceableGroup(2058660585)
                currentComposer.startReplaceableGroup(-2137368960)
                val barScope = BoxScopeInstance
                // Read after the write above. The submit area and the reply input are keyed off
                // the same flag, so at most one of them is shown.
                val submitVisible = mp4.isSubmitVisible.value
                val submitEnter = Transitions.enter()
                val submitExit = Transitions.exit()
                // The submit area gets 16 dp for the first, third and fourth insets and 0 for the
                // second.
                val submitModifier = Paddings.padding(
                    Modifier,
                    Dimens.dp(16.0f), 0.0f, Dimens.dp(16.0f), Dimens.dp(16.0f),
                    2
                )
                VisibilityAnimations.AnimatedVisibility(
                    columnScope, submitVisible,
                    barScope.align(submitModifier, Alignments.bottomCenter()),
                    submitEnter, submitExit, null,
                    ComposableLambdas.composableLambda(
                        currentComposer, -819890212,
                        PollContentLambda(colors, mp4, keynumber, strings)
                    ),
                    currentComposer, 1600518, 16
                )
                // The reply input is shown only when the submit area is hidden and reply settings
                // exist; otherwise it animates out.
                VisibilityAnimations.AnimatedVisibility(
                    columnScope,
                    !mp4.isSubmitVisible.value && png != null,
                    null,
                    Transitions.slideIn(IntValueMapper),
                    Transitions.slideOut(IntValueMapperAlt),
                    null,
                    ComposableLambdas.composableLambda(
                        currentComposer, -819888327,
                        PollDismissLambda(mp4, mpeg, png, webpOrDefault, changedCollapse)
                    ),
                    currentComposer, 1572870, 18
                )
                // Closes the bar box, the column contents and the column node, then the
                // visible-branch group, mirroring the opening sequence.
                currentComposer.endReplaceableGroup()
                currentComposer.endReplaceableGroup()
                currentComposer.endNode()
                currentComposer.endReplaceableGroup()
                currentComposer.endReplaceableGroup()
                currentComposer.endReplaceableGroup()
                currentComposer.endReplaceableGroup()
                currentComposer.endNode()
                currentComposer.endReplaceableGroup()
                currentComposer.endReplaceableGroup()
                currentComposer.endReplaceableGroup()
            } else {
                // The empty group for the hidden branch keeps the group structure matched between
                // the two cases.
                currentComposer.startReplaceableGroup(1456749953)
                currentComposer.endReplaceableGroup()
            }

            // If the restart group has a scope, the lambda re-runs `PollLayout` with the same
            // arguments, including the resolved `webp` value and the original `$dirty`.
            currentComposer.endRestartGroup()?.updateScope(
                PollLayoutLambda(
                    LinearLayout_linearLayout,
                    png,
                    jpg,
                    webpOrDefault,
                    mp4,
                    gif,
                    mpeg,
                    mp3,
                    m4a,
                    m4v,
                    _3gp,
                    keynumber,
                    mkv,
                    changedCollapse,
                    changedExpandedHeight,
                    `$dirty`
                )
            )
        }
    }
}
