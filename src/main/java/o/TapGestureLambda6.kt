/*
 * Suspend lambda that takes a pointer scope, waits for taps through detectTaps and calls onTap for
 * each tap reported. invoke creates a fresh copy holding the scope, then starts its state machine.
 * Label 0 starts detection, label 1 resumes after detection has finished, and any other label is
 * an error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class TapGestureLambda6(
    internal val onTap: Function0<Unit>,
    completion: Continuation<TapGestureLambda6>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    private var scope: Any? = null
    private var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val pointerScope = scope as FabScope
            val onTapLambda = TapGestureLambda61(onTap)
            this.label = 1
            // The label is set to 1 before the call, so a suspended call resumes into the finished
            // branch.
            if (TapGestures.detectTaps(pointerScope, onTapLambda, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = TapGestureLambda6(onTap, completion as Continuation<TapGestureLambda6>)
        // The scope is stored on the new instance rather than this one, so each invocation gets
        // its own state.
        lambda.scope = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(value: Any?, continuation: Any?): Any? {
        return (create(value as FabScope, continuation as Continuation<*>) as TapGestureLambda6)
            .invokeSuspend(Result.success(Unit))
    }
}
