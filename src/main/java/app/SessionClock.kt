/*
 * Declares a clock that returns an elapsed Long for a session and user key, plus nested contracts
 * for a fingerprint dialog and an empty marker type.
 */
package app

import android.hardware.fingerprint.FingerprintManager
import androidx.fragment.app.FragmentManager
import o.`SnapshotKt$emptyLambda$1`

interface SessionClock {
    fun elapsed(
        sessionId: `SnapshotKt$emptyLambda$1`,
        userId: UserSession.Key,
    ): Long

    interface FingerprintDialog {
        fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject?)

        fun show(fragmentManager: FragmentManager)
    }

    interface Marker
}
