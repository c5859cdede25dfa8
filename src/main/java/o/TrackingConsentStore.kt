package o

import com.datadog.android.privacy.TrackingConsent

/**
 * getTrackingConsent returns a non-null value, while the listener may be set to null.
 */
internal interface TrackingConsentStore {

    fun setListener(listener: ConsentListener?)
    fun setTrackingConsent(consent: TrackingConsent)
    fun getTrackingConsent(): TrackingConsent
    fun clearData()
}
