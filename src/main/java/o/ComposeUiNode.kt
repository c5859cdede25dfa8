@file:Suppress("UNCHECKED_CAST")

package o

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * The layout node of compiled-form inlined layouts: stands for compose-ui's ComposeUiNode, which Kotlin outside
 * compose-ui cannot name. The factory and setters are the library's own (through o.UiNodeBridge), so the nodes
 * created and updated are real layout nodes; this type is only seen by the compiler.
 */
interface ComposeUiNode {
    companion object {
        val Constructor: () -> ComposeUiNode get() = UiNodeBridge.constructor() as () -> ComposeUiNode
        val SetMeasurePolicy: ComposeUiNode.(MeasurePolicy) -> Unit
            get() = UiNodeBridge.setMeasurePolicy() as ComposeUiNode.(MeasurePolicy) -> Unit
        val SetDensity: ComposeUiNode.(Density) -> Unit get() = UiNodeBridge.setDensity() as ComposeUiNode.(Density) -> Unit
        val SetLayoutDirection: ComposeUiNode.(LayoutDirection) -> Unit
            get() = UiNodeBridge.setLayoutDirection() as ComposeUiNode.(LayoutDirection) -> Unit
        val SetViewConfiguration: ComposeUiNode.(ViewConfiguration) -> Unit
            get() = UiNodeBridge.setViewConfiguration() as ComposeUiNode.(ViewConfiguration) -> Unit
        val SetModifier: ComposeUiNode.(Modifier) -> Unit get() = UiNodeBridge.setModifier() as ComposeUiNode.(Modifier) -> Unit
        val SetCompositeKeyHash: ComposeUiNode.(Int) -> Unit get() = UiNodeBridge.setCompositeKeyHash() as ComposeUiNode.(Int) -> Unit
        val SetResolvedCompositionLocals: ComposeUiNode.(CompositionLocalMap) -> Unit
            get() = UiNodeBridge.setResolvedCompositionLocals() as ComposeUiNode.(CompositionLocalMap) -> Unit

        /** The same values under their getter names (ComposeUiNode.Companion.getConstructor() ...). */
        fun nodeFactory(): () -> ComposeUiNode = Constructor
        fun measurePolicySetter(): ComposeUiNode.(MeasurePolicy) -> Unit = SetMeasurePolicy
        fun densitySetter(): ComposeUiNode.(Density) -> Unit = SetDensity
        fun layoutDirectionSetter(): ComposeUiNode.(LayoutDirection) -> Unit = SetLayoutDirection
        fun viewConfigurationSetter(): ComposeUiNode.(ViewConfiguration) -> Unit = SetViewConfiguration
    }
}

/** compose-ui's materializerOf(modifier): applies the modifier to the node being set up. */
fun materializerOf(modifier: Modifier): (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit {
    val block = UiNodeBridge.materializerOf(modifier) as ComposableLambda
    return { updater, composer, changed -> block.invoke(updater, composer, changed) }
}

/** materializerOf under its holder's name (LayoutMaterializer.materializerOf(modifier)). */
object LayoutMaterializer {
    @JvmStatic
    fun materializerOf(modifier: Modifier): (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit = o.materializerOf(modifier)
}

/** foundation's rowMeasurePolicy(arrangement, alignment) in compiled form. */
fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
    UiNodeBridge.rowMeasurePolicy(arrangement, alignment, composer, 0)

/** foundation's columnMeasurePolicy(arrangement, alignment) in compiled form. */
fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
    UiNodeBridge.columnMeasurePolicy(arrangement, alignment, composer, 0)
