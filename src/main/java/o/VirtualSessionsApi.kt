package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

public interface VirtualSessionsApi {
    @GET
    public suspend fun getQuestions(@Url url: String): Response<List<Question>>

    @POST
    public suspend fun postPollExecution(@Url url: String, @Body body: Map<String, String>): Response<PollExecution>

    @POST
    public suspend fun postInteraction(@Url url: String): Response<Interaction>

    @GET
    public suspend fun getLiveStream(@Url url: String): Response<LiveStream>

    @POST
    public suspend fun postData(@Url url: String, @Body body: Map<String, Any>): Response<Any>

    @GET
    public suspend fun getInitialState(@Url url: String): Response<InitialState>

    @POST
    public suspend fun postEmpty(@Url url: String)
}
