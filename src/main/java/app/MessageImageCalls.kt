/*
 * Gives Compose, foundation and coil calls the names the message image code reaches them by. These
 * take the form of extension properties and functions on library companions, plus objects whose
 * methods each forward to one library call. Calls that must run inside a composition go through
 * composeValue: reading LocalImageLoader, remembering an image painter and drawing Image.
 * composeValue runs a composable block in the caller's composer and hands back what the block
 * produced.
 */
@file:Suppress("UNCHECKED_CAST")

package app

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import coil.ImageLoader
import coil.compose.ImagePainter
import coil.compose.ImageLoaderProvidableCompositionLocal
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import o.ComposeUiNode
import o.LayoutScopeBridge

// Compiled-form names of app.MessageImage (a chat message's image), each the library call it stands for, in the
// manner of app/AppScriptEntryCalls: composable library calls run as a @Composable lambda invoked with the composer.

private fun <T> composeValue(composer: Composer, block: @Composable () -> T): T {
    // The lambda captures result and sets it only while it runs under the composer, so the read
    // after invoke sees the block's value.
    var result: Any? = null
    // Wrapping the block in a Unit-returning lambda lets the single cast below serve blocks of any
    // return type.
    val content: @Composable () -> Unit = { result = block() }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
    // The cast is unchecked, so a block returning null yields null whatever T is.
    return result as T
}

val Modifier.Companion.EMPTY: Modifier get() = Modifier

fun SizeModifiers.aspectRatio(modifier: Modifier, ratio: Float) = modifier.aspectRatio(ratio)

/**
 * A null modifier starts from the plain Modifier.
 */
fun SizeModifiers.fillMaxSize(modifier: Modifier?) = (modifier ?: Modifier).fillMaxSize()

fun UiLocals.density() = LocalDensity
fun UiLocals.layoutDirection() = LocalLayoutDirection
fun UiLocals.viewConfiguration() = LocalViewConfiguration

object AlignmentDefaults {
    fun topStart(): Alignment = Alignment.TopStart
}

val UiAlignment.Defaults: AlignmentDefaults get() = AlignmentDefaults

/** compose-ui's node factory and setters under the names the compiled form gives them. */
object NodeOps {
    fun constructor() = ComposeUiNode.Constructor
    fun setMeasurePolicy() = ComposeUiNode.SetMeasurePolicy
    fun setDensity() = ComposeUiNode.SetDensity
    fun setLayoutDirection() = ComposeUiNode.SetLayoutDirection
    fun setViewConfiguration() = ComposeUiNode.SetViewConfiguration
}

val ComposeUiNode.Companion.Ops: NodeOps get() = NodeOps

fun Composer.getApplier() = applier

/**
 * Composer.changed compares the float with the one stored at this slot and stores the new one,
 * telling the caller whether it differs.
 */
fun Composer.changedFloat(value: Float) = changed(value)

object BoxMeasure {
    /** foundation's rememberBoxMeasurePolicy(alignment, propagateMinConstraints) in compiled form. */
    fun rememberMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        LayoutScopeBridge.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, 0)
}

object ImageUrl {
    object Parser {
        fun parse(url: String): Uri = Uri.parse(url)
    }
}

object ImageLoaderLocal {
    fun local(): ImageLoaderProvidableCompositionLocal = LocalImageLoader
}

object ImageLoaderAccess {
    /**
     * Reads the local inside the caller's composition, so it returns the ImageLoader set by an
     * enclosing provider, or the local's default when none is.
     */
    fun current(local: ImageLoaderProvidableCompositionLocal, composer: Composer): ImageLoader =
        composeValue(composer) { local.current }
}

object ContextLocals {
    fun localContext() = LocalContext
}

val ImagePainter.ExecuteCallback.Companion.DEFAULT: ImagePainter.ExecuteCallback get() = ImagePainter.ExecuteCallback.Default

object ImagePainters {
    /** coil's rememberImagePainter(request, imageLoader, onExecute). */
    fun rememberImagePainter(request: ImageRequest, loader: ImageLoader, onExecute: ImagePainter.ExecuteCallback, composer: Composer) =
        composeValue(composer) { rememberImagePainter(request, loader, onExecute) }
}

object ImageComposables {
    /** foundation Image(painter, description, modifier); defaults bits 3-6 keep alignment, scale, alpha and filter. */
    fun image(painter: Painter, description: String?, modifier: Modifier, alignment: Alignment?, contentScale: Any?,
              alpha: Float, colorFilter: Any?, composer: Composer, changed: Int, defaults: Int) {
        // Image is drawn through composeValue so it lands in the caller's composition; the Unit it
        // returns is discarded.
        composeValue(composer) { Image(painter, description, modifier) }
    }
}
