package o;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Java access to what compiled-form inlined layouts (Row, Column, Box, Layout bodies written out with their
 * composer calls) use and Kotlin cannot name: compose-ui's ComposeUiNode factory and setters and
 * materializerOf, foundation's rowMeasurePolicy / columnMeasurePolicy (@PublishedApi internal, public in
 * bytecode). The node type is left as Object; o.ComposeUiNode hands these out under the compiled names.
 */
@SuppressWarnings({"rawtypes", "deprecation"})
public final class UiNodeBridge {
    private UiNodeBridge() {
    }

    public static Function0 constructor() {
        return ComposeUiNode.Companion.getConstructor();
    }

    public static Function2 setMeasurePolicy() {
        return ComposeUiNode.Companion.getSetMeasurePolicy();
    }

    public static Function2 setDensity() {
        return ComposeUiNode.Companion.getSetDensity();
    }

    public static Function2 setLayoutDirection() {
        return ComposeUiNode.Companion.getSetLayoutDirection();
    }

    public static Function2 setViewConfiguration() {
        return ComposeUiNode.Companion.getSetViewConfiguration();
    }

    public static Function2 setModifier() {
        return ComposeUiNode.Companion.getSetModifier();
    }

    public static Function2 setCompositeKeyHash() {
        return ComposeUiNode.Companion.getSetCompositeKeyHash();
    }

    public static Function2 setResolvedCompositionLocals() {
        return ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    }

    /** The modifier materializer: a ComposableLambda (it implements no FunctionN interface). */
    public static Object materializerOf(Modifier modifier) {
        return LayoutKt.materializerOf(modifier);
    }

    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment,
                                                 Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
                                                    Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
