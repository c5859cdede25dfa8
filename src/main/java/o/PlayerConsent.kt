/*
 * Consent provider that always reports granted tracking consent and does nothing on register,
 * change or reset; its companion remembers a zoom-mode ZoomView and reads a config flag.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.datadog.android.privacy.TrackingConsent

class PlayerConsent : ConsentProvider {

    override fun getTrackingConsent() = TrackingConsent.GRANTED

    override fun onRegister(impl: MoveAnimation) {
    }

    override fun onConsentChanged(consent: TrackingConsent) {
    }

    override fun onReset() { /* nothing to do here */
    }

    companion object {

        @Composable
        fun rememberZoomView(key: String): ZoomView {
            val context = LocalContext.current
            // Keyed on key, so a new ZoomView is built only on first composition or when key
            // changes.
            return remember(key) {
                ZoomView(context).apply { setResizeModeToZoom() }
            }
        }

        fun isFeatureEnabled(): Boolean {
            // Throws unless ConfigHolder already holds a value, so setup must run first.
            val holder = ConfigHolder.get()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            return holder.config.enabled
        }
    }
}
