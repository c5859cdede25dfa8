package o

/** The app component AppComponents.createComponent() builds (AppComponentFactory). */
class AppComponent(val dependencies: AppComponentDependencies)
