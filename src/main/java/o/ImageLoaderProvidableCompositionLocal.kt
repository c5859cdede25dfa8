/*
 * Resolves the image loader for the current composition. It reads the wrapped local through the
 * composer and falls back to the Context local. Each call opens an outer group and one of two
 * branch-keyed inner groups.
 */
package o

import android.content.Context
import kotlin.jvm.JvmInline

@JvmInline
public value class ImageLoaderProvidableCompositionLocal(
    public val delegate: ProvidableLocal<ImageLoader>,
) {
    // Uses the provided loader, or builds one for the current Context when none is provided.
    public fun current(composer: GroupComposer): ImageLoader {
        composer.startGroup(380256078)
        var loader: ImageLoader? = composer.consume(delegate) as ImageLoader?
        if (loader == null) {
            composer.startGroup(380256127)
            loader = ImageLoaderFactory.create(composer.consume(PlatformLocals.localContext()) as Context)
        } else {
            composer.startGroup(380256086)
        }
        // Closes the inner group, then the outer one; each branch opens exactly one inner group,
        // so starts and ends stay balanced.
        composer.endGroup()
        composer.endGroup()
        return loader
    }

    public override fun toString(): String {
        return "ImageLoaderProvidableCompositionLocal(delegate=" + delegate + ")"
    }
}
