/*
 * Wraps an Int as a distinct inline type whose toString names the value; Default holds -1.
 */
package o

import kotlin.jvm.JvmInline

@JvmInline
public value class StartOffsetType public constructor(
    public val `value`: Int,
) {
    public override fun toString(): String {
        return "StartOffsetType(value=" + this@StartOffsetType.value + ")"
    }

    public companion object {
        public val Default: StartOffsetType = StartOffsetType(-1)
    }
}
