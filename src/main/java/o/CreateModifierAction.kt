/*
 * Builds a composed Modifier that reports hover to an interaction source as HoverEvent.Enter
 * objects and matching HoverEvent.Exit objects. Remembered state keeps at most one pending Enter.
 * A pointer exit, turning enabled off, and disposal each close that pending Enter. The class also
 * forwards a list input to a ProcessingCaptureSession call, and the companion wraps a URL in a
 * Bundle.
 */
package o

import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.Bundle
import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.camera.core.impl.SessionConfig
import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.JvmStatic
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class CreateModifierAction(
    @JvmField var session: ProcessingCaptureSession,
    @JvmField var sessionConfig: SessionConfig,
    @JvmField var cameraDevice: CameraDevice,
    @JvmField var opener: SessionOpener,
) : AsyncTransform {
    /**
     * The cast is unchecked only on element type, so a null or non-List input still throws at the
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): FutureResult =
        session.IconCompatParcelizer(sessionConfig, cameraDevice, opener, input as List<Nothing>)

    companion object {
        @JvmStatic
        fun createModifier(
            modifier: Modifier,
            interactionSource: FragmentStrictMode.RemoteActionCompatParcelizer,
            enabled: Boolean,
        ): Modifier {
            // Records interactionSource and enabled as named properties for the inspector, and is
            // used only when BooleanSource.isInspectorEnabled returns true.
            val inspectorInfo: (NativeItemHolder) -> Unit = { nativeItemHolder ->
                nativeItemHolder.properties.items.add(NamedValue("interactionSource", interactionSource))
                nativeItemHolder.properties.items.add(NamedValue("enabled", enabled))
            }
            return ModifierComposer.composed(
                modifier,
                if (!BooleanSource.isInspectorEnabled()) {
                    BooleanSource.noInspectorInfo()
                } else {
                    inspectorInfo
                },
            ) { _: Modifier, composer: Composer, _: Int ->
                composer.startGroup(1294013553)
                composer.startGroup(-492369756)
                // The state is created on the first composition and stored, so later
                // recompositions reuse the same holder and keep a pending Enter.
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Defaults.empty()) {
                    remembered = Factories.createState(null, null)
                    composer.updateRememberedValue(remembered)
                }
                composer.endGroup()
                // Holds the pending enter event, or null when none was emitted.
                val booleanHolder = remembered as BooleanHolder

                // Emits only when nothing is pending, so repeated enter callbacks give a single
                // Enter until an Exit clears it.
                suspend fun emitEnter() {
                    if ((booleanHolder as ValueSource).current() == null) {
                        val enter = HoverEvent.Enter()
                        interactionSource.RemoteActionCompatParcelizer(enter)
                        booleanHolder.update(enter)
                    }
                }

                suspend fun emitExit() {
                    // The Exit carries the stored Enter so the source can pair them, and with
                    // nothing pending this does nothing.
                    val enter = (booleanHolder as ValueSource).current() as HoverEvent.Enter?
                    if (enter != null) {
                        interactionSource.RemoteActionCompatParcelizer(HoverEvent.Exit(enter))
                        booleanHolder.update(null)
                    }
                }

                // Non-suspending variant used when the effect is disposed.
                fun tryEmitExit() {
                    val enter = (booleanHolder as ValueSource).current() as HoverEvent.Enter?
                    if (enter != null) {
                        interactionSource.RemoteActionCompatParcelizer(HoverEvent.Exit(enter))
                        booleanHolder.update(null)
                    }
                }

                // Keyed on interactionSource, so when the source changes or the modifier leaves
                // composition, a pending Enter is closed and the old source is not left hovered.
                Effects.disposableEffect(interactionSource, { onDispose { tryEmitExit() } }, composer)
                Effects.launchedEffect(enabled, {
                    // Disabling closes any pending Enter, because the pointer input below is
                    // dropped and would no longer report an exit.
                    if (!enabled) {
                        emitExit()
                    }
                }, composer)
                val result = if (enabled) {
                    IconButtonHelper.pointerInput(Modifier.Empty, interactionSource) {
                        trackHover(onEnter = { emitEnter() }, onExit = { emitExit() })
                    }
                } else {
                    Modifier.Empty
                }
                composer.endGroup()
                result
            }
        }

        // Parses url into a Uri and stores it in a new Bundle under a fixed literal key.
        @JvmStatic
        fun clear_custom_tab(url: String): Bundle =
            Factories.bundleOf("ChromeCustomTabsNavigator.URI_KEY" to Uri.parse(url))
    }
}
