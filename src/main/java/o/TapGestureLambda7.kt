/*
 * Semantics block that sets a content description and a click action that runs onTap and reports
 * the click as handled.
 */
package o

import kotlin.jvm.internal.Lambda

class TapGestureLambda7(
    internal val description: String,
    internal val onTap: Function0<Unit>
) : Lambda<Unit>(1), Function1<SemanticsReceiver, Unit> {

    override fun invoke(receiver: SemanticsReceiver) {
        Semantics.setDescription(receiver, description)
        Semantics.setClickAction(receiver, TapGestureLambda71(onTap))
    }
}
