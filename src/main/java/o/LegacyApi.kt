package o

/** The older server endpoints, as a Retrofit interface over the main client (AppComponents.legacyApi). */
interface LegacyApi
