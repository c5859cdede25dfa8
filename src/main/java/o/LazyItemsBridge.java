package o;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * LazyListScope.items(count, key, contentType, itemContent) for callers in compiled form: the item content is a
 * ComposableLambda taking (LazyItemScope, index, Composer, changed), which is what the library's composable
 * parameter is in bytecode.
 */
public final class LazyItemsBridge {

    private LazyItemsBridge() {
    }

    @SuppressWarnings("unchecked")
    public static void items(LazyListScope scope, int count, Function1<? super Integer, ?> key,
                             Function1<? super Integer, ?> contentType, Object itemContent) {
        scope.items(count, key, contentType,
                (Function4<? super LazyItemScope, ? super Integer, ? super Composer, ? super Integer, Unit>) itemContent);
    }
}
