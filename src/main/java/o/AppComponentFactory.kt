package o

/** Builds the app component from its dependencies. */
object AppComponentFactory {
    @JvmStatic
    fun create(dependencies: AppComponentDependencies): AppComponent = AppComponent(dependencies)
}
