package o

import app.EventRepository
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Asks the node at [url] (a stored account's endpoint) for the invitations it holds, with the
 * repository's invitation parameters (platform, time zone, language, pending invitation token)
 * around [params].
 */
suspend fun AccountLookup(url: String, repo: EventRepository, params: Map<String, Any?> = emptyMap()): NetworkResult<InvitationResponse> = try {
    val response = repo.api.postInvitationResponse(url, repo.invitationParams(params))
    if (response.isSuccessful) {
        NetworkResult.Success(response.body()!!)
    } else {
        NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    NetworkResult.Error(e)
}

/**
 * The invitations of an email or account-login [account]: its own endpoint when it has one, else the brand server's
 * invitation lookup, with the account's e-mail and token.
 */
suspend fun AccountLookup(account: DBAccount, repo: EventRepository): NetworkResult<InvitationResponse> =
    AccountLookup(account.endpoint ?: app.EventUrls.invitations(), repo,
        mapOf("email" to account.identifier.orEmpty(), "token" to account.token.orEmpty()))
