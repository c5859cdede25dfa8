package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/** A GET to the event node through [fetch]; a failure comes back as NetworkResult.Error (the sync's request tasks). */
abstract class NodeGetTask<T : Any> : suspend (CoroutineScope) -> Any? {

    protected abstract suspend fun fetch(): Response<T>

    override suspend fun invoke(scope: CoroutineScope): Any? = try {
        val response = fetch()
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.code())
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
