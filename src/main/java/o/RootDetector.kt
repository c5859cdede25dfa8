package o

import app.ApiService
import app.EventRepository

/**
 * The RootChecker AppComponents builds from the app repository, the API without authenticator and
 * the app settings. This build has no root detection (AppEnvironment.isJailbroken() is false).
 */
class RootDetector(
    private val repository: EventRepository,
    private val api: ApiService,
    private val config: AppConfig
) : RootChecker
