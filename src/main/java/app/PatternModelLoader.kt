/*
 * Adapts string models into InputStream loads over one OkHttpClient. The Factory passes its client
 * to every loader it creates, and each load pairs a StringKey with an OkHttpStringFetcher for the
 * model.
 */
package app

import java.io.InputStream

import okhttp3.OkHttpClient

class PatternModelLoader(private val client: OkHttpClient) :
    ModelDataLoader<String, InputStream> {

    /**
     * Creates [PatternModelLoader] instances that share the given [OkHttpClient].
     */
    class Factory(private val client: OkHttpClient) : ModelDataLoaderFactory<String, InputStream> {
        /**
         * The multiFactory argument is not consulted, and each call builds a new loader sharing
         * the factory's client.
         */
        override fun create(
            multiFactory: MultiLoaderFactory
        ): ModelDataLoader<String, InputStream> {
            return PatternModelLoader(client)
        }
    }

    /**
     * Accepts every string, so this loader never declines a model.
     */
    override fun canLoad(model: String): Boolean {
        return true
    }

    override fun createLoad(
        model: String,
        width: Int,
        height: Int,
        options: LoadOptions
    ): ModelDataLoader.LoadRequest<String, InputStream> {
        // Width, height and options are unused, so the load depends only on the model string.
        val fetcher = OkHttpStringFetcher(client, model)
        return ModelDataLoader.LoadRequest(
            StringKey(model),
            fetcher
        )
    }
}
