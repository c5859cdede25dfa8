package o

import app.EventRepository
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

/**
 * Asks the node at [url] (a stored account's endpoint) for the invitations it holds, with the
 * repository's invitation parameters (platform, time zone, language, pending invitation token).
 */
suspend fun AccountLookup(url: String, repo: EventRepository): NetworkResult<InvitationResponse> = try {
    val response = repo.api.postInvitationResponse(url, repo.invitationParams(emptyMap<String, Any>()))
    if (response.isSuccessful) {
        NetworkResult.Success(response.body()!!)
    } else {
        NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
    }
} catch (e: Exception) {
    NetworkResult.Error(e)
}
