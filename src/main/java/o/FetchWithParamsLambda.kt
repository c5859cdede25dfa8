// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import app.ApiService
import app.EventRepository as ApiRepository
import com.prirero.android.models.result.NetworkResult
import common.LocaleUtils
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Coroutine body that calls the service's fetchWithParams with path, params and a header map, then
 * wraps the HTTP response in a NetworkResult. invoke starts the body directly, with no check
 * before it.
 */
internal class FetchWithParamsLambda(
    completion: Continuation<Any?>?,
    private val utf: ApiRepository,
    private val path: String,
    private val params: Map<*, *>,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Builds a template with no completion. create copies it with a real continuation before it
     * runs.
     */
    constructor(utf: ApiRepository, path: String, params: Map<*, *>) : this(null, utf, path, params)

    private var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_SUSPENDED: Any = COROUTINE_SUSPENDED
        val state: Int = label
        when (state) {
            0 -> result.getOrThrow()
            1 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return try {
            val `$completion`: Any? = if (state == 0) {
                // The header map is built only on the first pass. Branding, scheme, language and
                // deviceId therefore reflect the settings when the call starts, not when the
                // lambda was created.
                val headerParams: Map<String, Any?> = mapOf(
                    "branding" to AppConfig.instance.settings().branding(),
                    "scheme" to AppConfig.instance.settings().scheme(),
                    "language" to LocaleUtils.language(),
                    "deviceId" to AppConfig.instance.settings().deviceId(),
                )
                // Set before the call, so a resumed run takes the label 1 path and does not call
                // the service twice.
                label = 1
                // Calls the suspending service method directly with this continuation.
                val pending: Any? = (ApiService::fetchWithParams as (ApiService, String, Map<*, *>, Map<*, *>, Continuation<Any?>) -> Any?)
                    .invoke(utf.api, path, params, headerParams, this)
                if (pending === coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED
                }
                pending
            } else {
                result.getOrThrow()
            }
            val resultResponse: Response<*> = `$completion` as Response<*>
            // A 2xx response with a body gives Success. Any other status gives Error with the
            // error-body text and the HTTP code. A null body fails on !! and ends up as Error
            // below.
            if (resultResponse.isSuccessful) NetworkResult.Success(resultResponse.body()!!) else NetworkResult.Error(IOException(resultResponse.errorBody()?.string()), resultResponse.raw().code)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val fetchWithParamsLambda: FetchWithParamsLambda = FetchWithParamsLambda(completion as Continuation<Any?>, utf, path, params)
        return fetchWithParamsLambda as Continuation<Unit>
    }

    /**
     * Each start gets its own copy through create and begins at label 0 with a Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope, p2 as Continuation<*>) as FetchWithParamsLambda).invokeSuspend(Result.success(Unit))
}
