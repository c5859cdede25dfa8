/*
 * Default supplier for theme colors, read from AppServices when invoked.
 */
package o

internal object MissingNodeSupplier : () -> ThemeColors {

    override fun invoke(): ThemeColors {
        return AppServices.themeColors()
    }
}
