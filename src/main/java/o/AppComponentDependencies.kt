package o

import android.content.Context

/** What the app component is built from: the application context. */
class AppComponentDependencies(val context: Context = MainApplication.get())
