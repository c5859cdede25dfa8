package o

import app.EventRepository

/** The app scripts kept from the app repository (AppComponents.scriptsCache). */
class ScriptsCache(private val repository: EventRepository)
