/*
 * Composes a poll loading row: a full-width, rounded, padded background holding an icon, an 8 dp
 * gap and a localized text. The text is looked up by key through the injected Translations before
 * any layout work starts. The row is emitted step by step. A measure policy is built and the
 * current density, layout direction and view configuration are read. A layout node is created or
 * reused and given these values. The modifier chain is then materialized and the children are
 * composed. Every group and the node opened here must be closed in reverse order at the end.
 */
@file:OptIn(InternalComposeApi::class)

package o

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.givdemo15.R
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import o.NodeSetters as Updater
import androidx.compose.animation.AnimatedVisibilityScope as ContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewConfiguration
import o.Translations as StringProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density

/**
 * Composable content: a row with the polling icon and the localized poll loading text.
 */
internal class PollLoadingContent(private val startValue: StringProvider) : Lambda<Unit>(3),
    Function3<ContentScope, Composer, Int, Unit> {
    /**
     * Only the composer is used; the scope and the int argument are accepted to match Function3.
     */
    override fun invoke(
        verifyRelease: ContentScope,
        composer: Composer,
        mutableInt: Int
    ) {
        // The key is resolved once up front, and the result is handed to the text composable at
        // the end.
        val loadingText = startValue.stringResource("live-stream.polling.loading")

        val baseModifier = SizeModifiers.fillMaxWidth(Modifier)
        // The 16 dp value is used as the second argument of the symmetric padding below.
        val textPadding = DensityConverter.toDp(16f)
        // Modifiers wrap from the inside out. Fill width, then symmetric padding of 0 dp and 16
        // dp, then a 44 dp minimum height, then a resource color background clipped to 8 dp
        // rounded corners, and finally 8 dp padding on every side.
        val background = PaddingModifiers.uniformPadding(
            BackgroundModifiers.background(
                SizeModifiers.defaultMinSize(
                    PaddingModifiers.symmetricPadding(baseModifier, DensityConverter.toDp(0f), textPadding),
                    0f,
                    DensityConverter.toDp(44f),
                    1
                ),
                ComposeHelpers.colorResource(2131099798, composer),
                RoundedCorners.roundedCornerShape(DensityConverter.toDp(8f))
            ),
            DensityConverter.toDp(8f)
        )

        val verticalAlignment = Alignment.Companion.centerVertically()

        // Row layout expanded by hand: replaceable groups, node creation and node property updates
        composer.startReplaceableGroup(693286680)
        // Places children from the start edge and centers them vertically, using the alignment
        // above.
        val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangement.start(), verticalAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        // These locals are read here so the node is configured with the environment current at
        // this point in composition.
        val density = composer.consume(CompositionLocals.localDensity()) as Density
        val layoutDirection = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
        val viewConfiguration = composer.consume(CompositionLocals.localViewConfiguration()) as ViewConfiguration
        val nodeFactory: () -> ComposeUiNode = ComposeUiNode.Companion.nodeFactory()
        val materializer: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit =
            LayoutMaterializer.materializerOf(background)
        // Node creation needs an Applier; otherwise composition stops with IllegalStateException.
        if (composer.applier !is Applier<*>) {
            throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        // While inserting, a fresh node comes from the factory; on recomposition the existing node
        // at this position is reused.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        // Each setter writes its value into the node only when it changed since the last
        // composition.
        Updater.set(composer, measurePolicy, ComposeUiNode.Companion.measurePolicySetter())
        Updater.set(composer, density, ComposeUiNode.Companion.densitySetter())
        Updater.set(composer, layoutDirection, ComposeUiNode.Companion.layoutDirectionSetter())
        Updater.set(composer, viewConfiguration, ComposeUiNode.Companion.viewConfigurationSetter())
        composer.enableReusing()
        // Applies the background modifier chain built above to this node before its children are
        // composed.
        materializer.invoke(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-678309503)

        val painter = ComposeHelpers.painterResource(R.drawable.ic_polling_correct, composer)
        // The empty string is passed as the icon's content description.
        IconComposables.icon(painter, "", null, Color.unspecified(), composer, 56, 4)

        // An 8 dp wide gap separates the icon from the text.
        ComposeHelpers.spacer(SizeModifiers.width(Modifier, DensityConverter.toDp(8f)), composer, 6)

        // ARGB value packed into the upper 32 bits of the color
        val textColor = Color.fromValue((4283058762L.toULong() and 0xffffffffUL) shl 32)
        // Only the string and the color are given; every other parameter keeps its default.
        TextComposables.text(
            loadingText, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
            composer, 0, 64, 65530
        )

        // Closes the two inner groups, then the node, then the two outer groups, matching the
        // opening order in reverse.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
