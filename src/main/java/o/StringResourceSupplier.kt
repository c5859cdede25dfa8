/*
 * Default supplier for translations, returning AppServices.translations() on each call.
 */
package o

internal object StringResourceSupplier : () -> TranslationProvider {

    override fun invoke(): TranslationProvider {

        return AppServices.translations()

    }

}
