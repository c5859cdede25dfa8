/*
 * Builds a Compose screen from a ContentModel.State and a set of callbacks. It first collects the
 * state's non-null sections in a fixed order (main, detail, extra, other), then lays out a
 * full-size scaffold. The scaffold's top bar shows a title only when exactly one section exists.
 * Its body is a hand-built box node that holds a SectionList and, when the state is editable and
 * the field text is empty, an animated bottom panel. After the scaffold, a recompose scope is
 * registered that calls show again with the same arguments.
 */
package o

import androidx.compose.runtime.Composer
import android.net.Uri
import androidx.compose.ui.unit.LayoutDirection

object ContentScreen : ErrorHandler {
    @JvmStatic
    fun show(
        state: ContentModel.State,
        field: InputFieldState,
        bottomSheetState: BottomSheetLayout.Sheet.State,
        onNavigationClick: () -> Unit,
        onToggle: (String, Boolean) -> Unit,
        onUriSelected: (Uri) -> Unit,
        onTextAction: (String) -> Unit,
        onSecondTextAction: (String) -> Unit,
        onThirdTextAction: (String) -> Unit,
        onAction: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        // Opens the restart group that endRestartGroup closes at the end, and all children are
        // composed through the returned composer.
        val restartComposer = composer.startRestartGroup(2142155516)
        // The order of these checks fixes the list order: a state with only main and other gives
        // [Main, Other], so there is no title.
        val arrayList = ArrayList<Section>()
        if (state.main != null) {
            arrayList.add(Section.Main(state.main))
        }
        if (state.detail != null) {
            arrayList.add(Section.Detail(state.detail))
        }
        if (state.extra != null) {
            arrayList.add(Section.Extra(state.extra))
        }
        if (state.other != null) {
            arrayList.add(Section.Other(state.other))
        }
        val hostState = HostStates.rememberHostState(restartComposer)
        // The resolver comes from a composition local, and the cast throws if the provided value
        // is not a StringResolver.
        val stringResolver = restartComposer.consume(StringResolverLocal.get()) as StringResolver
        // The title is only shown when exactly one section is present.
        val title = if (arrayList.size == 1) stringResolver.getString(arrayList.first().titleRes) else ""
        // The same full-size modifier goes to both the scaffold and the box node's materializer
        // below.
        val contentModifier = SizeModifiers.fillMaxSize(UiModifier.EMPTY)
        ScaffoldLayout.show(
            contentModifier,
            bottomSheetState,
            ComposableLambdas.create(restartComposer, -819892454, { barComposer: Composer, barChanged: Int ->
                if ((barChanged and 0xb xor 2) == 0 && barComposer.skipping) {
                    // The top bar is not recomposed when the composer can skip and the checked
                    // change bits show no relevant change.
                    barComposer.skipToGroupEnd()
                } else {
                    TopBar.show(title, null, null, onNavigationClick, 0f, null, barComposer, changed and 7168, 54)
                }
            }),
            null, null, null, 0, false, null, false, null, 0f, 0L, 0L, 0L, 0L, 0L,
            ComposableLambdas.create(restartComposer, -819892397, { _: InnerPadding, contentComposer: Composer, contentChanged: Int ->
                if ((contentChanged and 0x51 xor 0x10) == 0 && contentComposer.skipping) {
                    contentComposer.skipToGroupEnd()
                } else {
                    // The groups started in this branch must be closed in reverse order by the end
                    // calls after the panel branch, or the composer's group structure breaks.
                    contentComposer.startReplaceableGroup(733328855)
                    val measurePolicy = MeasurePolicies.rememberBoxPolicy(LayoutAlignment.Defaults.topStart(), false, contentComposer)
                    contentComposer.startReplaceableGroup(-1323940314)
                    // Density, layout direction and view configuration are read here and written
                    // onto the node by the NodeUpdates.set calls.
                    val density = contentComposer.consume(UiLocals.density()) as ScreenDensity
                    val layoutDirection = contentComposer.consume(UiLocals.layoutDirection()) as LayoutDirection
                    val viewConfiguration = contentComposer.consume(UiLocals.viewConfiguration()) as ViewSettings
                    val factory = UiNode.Factory.create()
                    val materializer = LayoutMaterializer.materialize(contentModifier)
                    // Node creation and updates below need a NodeApplier, so any other applier
                    // stops composition with an exception.
                    if (contentComposer.getApplier() !is NodeApplier) {
                        throw IllegalStateException("Invalid applier")
                    }
                    contentComposer.startReusableNode()
                    // On first insertion a new node is created from the factory; on later passes
                    // the existing node is reused.
                    if (contentComposer.inserting) {
                        contentComposer.createNode(factory)
                    } else {
                        contentComposer.useNode()
                    }
                    // Reusing stays disabled while the node's properties are set and is enabled
                    // again right after.
                    contentComposer.disableReusing()
                    NodeUpdates.set(contentComposer, measurePolicy, UiNode.Factory.setMeasurePolicy())
                    NodeUpdates.set(contentComposer, density, UiNode.Factory.setDensity())
                    NodeUpdates.set(contentComposer, layoutDirection, UiNode.Factory.setLayoutDirection())
                    NodeUpdates.set(contentComposer, viewConfiguration, UiNode.Factory.setViewConfiguration())
                    contentComposer.enableReusing()
                    materializer.invoke(NodeUpdater<UiNode>(contentComposer), contentComposer, 0)
                    contentComposer.startReplaceableGroup(2058660585)
                    contentComposer.startReplaceableGroup(-2137368960)
                    val boxArea: BoxArea = DefaultBoxArea.INSTANCE
                    val listModifier = SizeModifiers.fillMaxWidth(UiModifier.EMPTY)
                    // Only main, detail and editable are taken from the state; extra and other
                    // reach SectionList only through the section list.
                    val main = state.main
                    val detail = state.detail
                    val editable = state.editable
                    val shifted = changed shl 6
                    val high = changed shr 24
                    SectionList.show(
                        listModifier, main, detail, editable, field, hostState, onToggle, onUriSelected,
                        onTextAction, onSecondTextAction, onThirdTextAction, onAction, arrayList, contentComposer,
                        (changed shl 9 and 0xe000) or 0x246 or (shifted and 0x380000) or (shifted and 0x1c00000) or (shifted and 0xe000000) or (shifted and 0x70000000),
                        (high and 0xe) or 0x200 or (high and 0x70),
                        0
                    )
                    // The field text must be a String, or the cast throws. With editable true and
                    // text "", the panel branch runs; with text "a", only the empty group below
                    // runs.
                    if (state.editable && ((field.text as ValueHolder<*>).getValue() as String).isEmpty()) {
                        contentComposer.startReplaceableGroup(1737429594)
                        // The panel is visible exactly when panelHidden is false.
                        val panelHidden = (field.panelHidden as ValueHolder<*>).getValue() as Boolean
                        val enter = SlideTransitions.slideIn(NumberToInt)
                        val exit = SlideTransitions.slideOut(NumberToIntSecond)
                        AnimatedVisibilityHost.show(
                            !panelHidden,
                            boxArea.align(UiModifier.EMPTY, LayoutAlignment.Defaults.bottomCenter()),
                            enter,
                            exit,
                            null,
                            ComposableLambdas.create(contentComposer, -819893377, ItemActionHandler(field, state, changed)),
                            contentComposer,
                            196608,
                            16
                        )
                        contentComposer.endReplaceableGroup()
                    } else {
                        // This empty group keeps a matching group in the else branch, so both
                        // outcomes keep the same group shape.
                        contentComposer.startReplaceableGroup(1737430143)
                        contentComposer.endReplaceableGroup()
                    }
                    contentComposer.endReplaceableGroup()
                    contentComposer.endReplaceableGroup()
                    contentComposer.endNode()
                    contentComposer.endReplaceableGroup()
                    contentComposer.endReplaceableGroup()
                }
            }),
            restartComposer,
            changed shr 3 and 0x70 or 0x200186,
            12582912,
            131064
        )
        // A scope is returned only when this group can be restarted, and only then is the
        // re-invoking lambda registered.
        val recomposeScope = restartComposer.endRestartGroup()
        if (recomposeScope != null) {
            recomposeScope.updateScope({ nextComposer: Composer, _: Int ->
                show(state, field, bottomSheetState, onNavigationClick, onToggle, onUriSelected, onTextAction, onSecondTextAction, onThirdTextAction, onAction, nextComposer, changed or 1)
            })
        }
    }

    override fun handleError(e: Exception?) {
        // Errors are ignored on this screen.
    }
}
