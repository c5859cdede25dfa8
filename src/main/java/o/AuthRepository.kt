package o

import app.ApiService

/** The sign-in calls, over the client that does not follow redirects (AppComponents.authRepository). */
class AuthRepository(private val api: ApiService)
