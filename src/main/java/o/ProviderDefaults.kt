/*
 * Holds three static composition locals. When no provider sets a value, each local's default comes
 * from its supplier object at read time. Each accessor returns the same instance on every call, so
 * provides and current always refer to one local.
 */
package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.fasterxml.jackson.databind.JsonNode

object ProviderDefaults {

    private val jsonNodeHolder

            : ProvidableCompositionLocal<JsonNode> = staticCompositionLocalOf(MissingJsonNodeSupplier)

    private val startValueHolder

            : ProvidableCompositionLocal<TranslationProvider> = staticCompositionLocalOf(StringResourceSupplier)

    private val packageVersionHolder

            : ProvidableCompositionLocal<ThemeColors> = staticCompositionLocalOf(MissingNodeSupplier)

    fun jsonNodeProvider(): ProvidableCompositionLocal<JsonNode> = jsonNodeHolder

    fun startValueProvider(): ProvidableCompositionLocal<TranslationProvider> = startValueHolder

    fun packageVersionProvider(): ProvidableCompositionLocal<ThemeColors> = packageVersionHolder
}
