package o

/** The set-up of a monitoring feature (o.RumInitializer): started once, then told the user's tracking consent. */
interface FeatureSetup {
    fun initialize()

    fun setConsent(consent: Boolean)
}
