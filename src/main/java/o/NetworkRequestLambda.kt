package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class NetworkRequestLambda(private val repository: DataRepository, private val endpoint: String, private val map: Map<*, *>) {
    suspend operator fun invoke(): NetworkResult<*> {
        return try {
            val response = repository.apiService.fetch(endpoint, map)
            // A null body here throws inside the try, so the catch below returns it as an Error.
            if (response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code())
        } catch (e: Exception) { NetworkResult.Error(e)
        }
    }
}
