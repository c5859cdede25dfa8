package o

import app.EventRepository

/** The app scripts' server calls, over the app repository (AppComponents.scriptsApi). */
class ScriptsApi(private val repository: EventRepository)
