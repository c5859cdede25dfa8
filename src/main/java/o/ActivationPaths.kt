package o

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * The activation API's URLs (postPrireRoEvent, getNodeInfo). Their paths are hidden: the builder class is looked up
 * through o.ClassResolver, which holds no table here, so the lookup fails and the sync reports the error.
 */
object ActivationPaths {

    fun eventUrl(code: String, server: String): String = build(server, code)

    fun nodeInfoUrl(event: PrireRoEvent): String = build(event.nodeUrl.orEmpty(), event.eid.orEmpty())

    private fun build(first: String, second: String): String = try {
        val builder = ClassResolver.resolve('\u0000', 32, 0) as Class<*>
        builder.getMethod("read", String::class.java, String::class.java).invoke(null, first, second) as String
    } catch (e: Throwable) {
        throw e.cause ?: e
    }
}
