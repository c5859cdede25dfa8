package o.feedimage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// The untyped state holders of the compiled-form full-screen image button (o.ListParentAttributesCollector), which
// casts remembered values to them without type arguments; o.FeedImageCalls reads and writes them.

typealias ValueHolder = State<*>
typealias MutableValueHolder = MutableState<*>

/** Any applier (the reply card checks that nodes go to one). */
typealias NodeApplier = androidx.compose.runtime.Applier<*>
