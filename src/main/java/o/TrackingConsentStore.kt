/*
 * Declares storage for a tracking consent value, with an optional change callback and data
 * clearing.
 */
package o

import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.privacy.TrackingConsentProviderCallback

internal interface TrackingConsentStore {

    fun setListener(listener: TrackingConsentProviderCallback?)
    fun setTrackingConsent(consent: TrackingConsent)
    fun getTrackingConsent(): TrackingConsent
    fun clearData()
}
