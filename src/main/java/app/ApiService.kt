package app

import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.pushtoken.PushToken
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.Reactions
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

@JvmSuppressWildcards
interface ApiService {

	/**
	 * With no Response wrapper, a non-2xx status is thrown as HttpException and the body is
	 * dropped.
	 */
	@POST
	suspend fun postVoid(@Url url: String)

	/** The session renewal (o.SessionChecker, a blocking call): nodeUrl/api/v1/eid/<eid>/renew-session. */
	@POST
	fun renewSession(@Url url: String, @HeaderMap headers: Map<String, String>): Call<Void>

	@POST
	suspend fun postAny(@Url url: String, @Body body: Map<String, Any>): Response<Any>

	@POST
	suspend fun postInvitationResponse(
		@Url url: String,
		@Body body: Map<String, Any>
	): Response<InvitationResponse>

	@POST
	suspend fun postTplInvitation(
		@Url url: String,
		@Body body: Map<String, Any>,
		@HeaderMap headers: Map<String, Any>,
	): Response<TplInvitationResponse>

	@POST
	suspend fun postPushToken(
		@Url url: String,
		@Body body: Map<String, Any>,
		@HeaderMap headers: Map<String, Any>
	): Response<PushToken>

	@POST
	suspend fun postInteraction(@Url url: String): Response<Interaction>

	@POST
	suspend fun postPollExecution(
		@Url url: String,
		@Body body: Map<String, String>
	): Response<PollExecution>

	@POST
	suspend fun postRemoteAction(
		@Url url: String,
		@Body body: Map<String, Any?>,
		@HeaderMap headers: Map<String, Any>
	): Response<Map<String, Any>>

	@POST
	suspend fun postPdfAnnotationAnswer(
		@Url url: String,
		@Body body: Map<String, Any?>
	): Response<PdfAnnotationAnswer>

	@POST
	suspend fun postPrireRoEvent(
		@Url url: String,
		@Body body: Map<String, Any>,
		@HeaderMap headers: Map<String, Any>
	): Response<PrireRoEvent>

	@GET
	suspend fun getSession(@Url url: String, @HeaderMap header: Map<String, Any?>): Response<Session>

	@GET
	suspend fun getUser(@Url url: String, @HeaderMap header: Map<String, Any?>): Response<User>

	@GET
	suspend fun getQuestions(@Url url: String): Response<List<Question>>

	@GET
	suspend fun getInitialState(@Url url:String): Response<InitialState>

	@GET
	suspend fun getReactions(@Url url: String): Response<Reactions>

	@GET
	suspend fun getVirtualSession(@Url url: String): Response<VirtualSession>

	@GET
	suspend fun getMap(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<Map<String, Any>>

	@GET
	suspend fun getMapList(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<List<Map<String, Any>>>

	@GET
	suspend fun getNodeInfo(
		@Url url: String,
		@HeaderMap headers: Map<String, Any>
	): Response<NodeInfo>

	@GET
	suspend fun getPdfAnnotationDocument(@Url url: String): Response<PdfAnnotationDocument>

	/**
	 * The raw ResponseBody must be consumed or closed by the caller to release the connection.
	 */
	@PUT
	suspend fun putBody(
		@Url url: String,
		@Body body: Map<String, Any>,
		@HeaderMap headers: Map<String, Any>
	): Response<ResponseBody>

	@DELETE
	suspend fun deleteMap(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<Map<String, Any>>

	@GET
	suspend fun getItemBody(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<ResponseBody>

	@POST
	suspend fun postBodyWithHeaders(
		@Url url: String,
		@Body body: Map<String, Any>,
		@HeaderMap headers: Map<String, Any?>
	): Response<ResponseBody>

	@POST
	suspend fun postMapWithHeaders(
		@Url url: String,
		@Body body: Map<String, Any>,
		@HeaderMap headers: Map<String, Any?>
	): Response<Map<String, Any>>

	/** POST of a TPL account's invitation request with its token headers (the event list's TPL invitations). */
	@POST
	suspend fun fetchWithParams(
		@Url url: String,
		@Body params: Map<String, Any?>,
		@HeaderMap headers: Map<String, Any?>
	): Response<InvitationResponse>

	/** POST of any JSON body with extra headers (EventRepository.fetchWithPayload). */
	@POST
	suspend fun postPayload(
		@Url url: String,
		@Body body: Any?,
		@HeaderMap headers: Map<String, Any>
	): Response<Any>

	/** GET with the params as the query (NetworkRepository.fetchItem). */
	@GET
	suspend fun itemReceiver(@Url url: String, @QueryMap params: Map<String, Any>): Response<Any>

	/** POST of script-style params (platform, env, timezone, lang, version ...) with extra headers. */
	@POST
	suspend fun sendWithParams(
		@Url url: String,
		@Body params: Map<String, Any>,
		@HeaderMap extraParams: Map<String, Any>
	): Response<Any>

	/** POST of a custom action's script-style params with extra headers. */
	@POST
	suspend fun customActionReceiver(
		@Url url: String,
		@Body params: Map<String, Any>,
		@HeaderMap extraParams: Map<String, Any>
	): Response<Any>

	@Multipart
	@POST
	suspend fun uploadMultipart(
		@Url url: String,
		@Part headerData: MultipartBody.Part,
		@Part data: List<MultipartBody.Part>
	): Response<Map<String, Any>>

	/** Implementation that reports zero for both values. */
	class Zero : OID {
		override fun first(): Long = 0L

		override fun second(): Long = 0L
	}
}
