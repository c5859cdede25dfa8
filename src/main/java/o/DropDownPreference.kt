/*
 * Turns a serialized string into a NetworkInfo through NetworkInfo.fromJson, reporting parse
 * failures to the injected logger instead of throwing. It also holds Subscription, which forwards
 * element changes to its callback only while it is the current subscription of its Readonly.
 */
package o

import com.datadog.android.core.model.NetworkInfo
import com.google.gson.JsonParseException
import java.util.Locale

internal class DropDownPreference(private val logger: PreferenceGroup) : Deserializer {

    override fun read(serializedNetworkInfo: String): NetworkInfo? {
        return deserialize(serializedNetworkInfo)
    }

    @Suppress("TooGenericExceptionCaught")
    private fun deserialize(serializedNetworkInfo: String): NetworkInfo? {
        var networkInfo: NetworkInfo? = null
        // On a JsonParseException or IllegalStateException, the raw input is logged and
        // networkInfo stays null, so callers get null for unparsable text.
        try {
            networkInfo = NetworkInfo.fromJson(serializedNetworkInfo)
        } catch (e: JsonParseException) {
            logger.log(
                String.format(
                    Locale.US,
                    "Error while trying to deserialize the serialized NetworkInfo: %s",
                    serializedNetworkInfo
                ),
                e
            )
        } catch (e: IllegalStateException) {
            logger.log(
                String.format(
                    Locale.US,
                    "Error while trying to deserialize the serialized NetworkInfo: %s",
                    serializedNetworkInfo
                ),
                e
            )
        }

        return networkInfo
    }

    class Subscription(
        readonly: Subscriptions.Readonly,
        onElementChanged: ComposableLambdaCallback
    ) {
        var readable: Subscriptions.Readonly = readonly
        /**
         * Both fields are vars, so readable and callback can be swapped without creating a new
         * Subscription.
         */
        var callback: ComposableLambdaCallback = onElementChanged

        fun dispatch(oldElement: ComposableLambdaValue?, newElement: ComposableLambdaValue): Boolean {
            // The check is by equality with readable.current; after another subscription replaces
            // this one, dispatch skips the callback and returns false.
            val shouldDispatch = readable.current.get() == this
            if (shouldDispatch) {
                callback.invoke(oldElement, newElement)
            }
            return shouldDispatch
        }
    }
}
