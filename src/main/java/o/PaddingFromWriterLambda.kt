/*
 * Holds every argument of a PaddingFromWriter.write call except the composer, so that the call can
 * be replayed later as a two-argument function.
 */
package o

import kotlin.jvm.internal.Lambda

class PaddingFromWriterLambda(
    private val enabled: Boolean,
    private val count: Int,
    private val content: Function2<Composer, Int, Unit>,
    private val scopedContent: Function3<ContentScope, Composer, Int, Unit>,
    private val middle: Function2<Composer, Int, Unit>,
    private val writeBlock: Function2<Composer, Int, Unit>,
    private val readBlock: Function2<Composer, Int, Unit>,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Only the composer comes from the caller; the incoming Int argument is dropped, and the
     * captured changed value is sent instead.
     */
    override fun invoke(composer: Composer, unusedChanged: Int) {
        // The stored flags are passed on with their lowest bit set
        PaddingFromWriter.write(
            enabled,
            count,
            content,
            scopedContent,
            middle,
            writeBlock,
            readBlock,
            composer,
            changed or 1
        )
    }
}
