/*
 * Declares a fingerprint prompt that accepts a crypto object and can be hidden, a one-method event
 * callback, and a suspending animation step.
 */
package app

import android.hardware.fingerprint.FingerprintManager

import androidx.fragment.app.Fragment
import androidx.compose.foundation.gestures.ScrollScope as AnimationScope

interface AuthAnimator {
    interface FingerprintPrompt {
        fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject)
        fun getParentView(): Fragment
        fun hide()
    }

    interface Callback {
        fun onEvent()
    }

    /**
     * AnimationScope is an import alias for Compose's ScrollScope, and a null result is allowed.
     */
    suspend fun animate(scope: AnimationScope, value: Float): Float?
}
