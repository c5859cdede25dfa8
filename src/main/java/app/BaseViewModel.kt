package app

/** The app's view model base is the library's (RENAMES: o.BaseViewModel -> androidx.lifecycle.ViewModel). */
typealias BaseViewModel = androidx.lifecycle.ViewModel
