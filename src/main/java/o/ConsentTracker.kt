/*
 * Holds a tracking consent value that callers read, change and observe, and wraps Compose content
 * in composition locals chosen by a flag.
 */
package o

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import com.datadog.android.privacy.TrackingConsent
import java.util.LinkedList

class ConsentTracker(
    initialConsent: TrackingConsent
) : ConsentProvider {

    private val listeners = LinkedList<ConsentListener>()

    /**
     * Volatile, so getConsent can read the latest value without taking the lock that writers hold.
     */
    @Volatile
    private var currentConsent: TrackingConsent = initialConsent

    private constructor() : this(TrackingConsent.PENDING)

    override fun getConsent(): TrackingConsent {
        return currentConsent
    }

    override fun addListener(consentTrackerListener: ConsentListener) {
        synchronized(this) {
            listeners.add(consentTrackerListener)
        }
    }

    override fun updateConsent(consent: TrackingConsent) {
        synchronized(this) {
            // Setting the current value again does nothing, so listeners only hear real
            // transitions, such as PENDING to GRANTED.
            if (consent != currentConsent) {
                val oldConsent = currentConsent
                currentConsent = consent
                // Callbacks run on the caller's thread while the lock is held, so addListener and
                // clearListeners calls wait until every callback returns.
                listeners.forEach { it.onConsentChanged(oldConsent, consent) }
            }
        }
    }

    override fun clearListeners() {
        synchronized(this) {
            listeners.clear()
        }
    }
}

@Composable
fun ConsentContent(
    requireExplicitUserConsentToEnableAnalytics: Boolean = false,
    content: @Composable () -> Unit
) {
    // With the flag set, the stubs replace the translation and theme color locals. Otherwise only
    // the environment is provided, and those two fall back to their ProviderDefaults suppliers
    // unless an outer provider sets them.
    val compositionLocals: Array<out ProvidedValue<*>> = if (requireExplicitUserConsentToEnableAnalytics) {
        arrayOf(
            ProviderDefaults.startValueProvider() provides StubTranslationProvider(),
            ProviderDefaults.packageVersionProvider() provides StubThemeColors()
        )
    } else {
        arrayOf(EnvironmentLocals.localEnvironment() provides AppServices.environment())
    }

    CompositionLocalProvider(*compositionLocals) {
        MaterialTheme(
            colors = MaterialTheme.colors.copy(
                primary = ProviderDefaults.packageVersionProvider().current.primaryColor()
            ),
            content = content
        )
    }
}
