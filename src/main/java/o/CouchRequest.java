package o;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A request to a CouchDB-style document URL (httpreq): the url, the headers given by the caller and the JSON media
 * type of the documents.
 */
public class CouchRequest {

    public final String url;
    public final Headers headers;
    public final MediaType mediaType = MediaType.parse("application/json");

    public CouchRequest(String url, Map<String, String> headers) {
        this.url = url;
        Headers.Builder builder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.add(header.getKey(), header.getValue());
            }
        }
        this.headers = builder.build();
    }

    /** POSTs {@code body} as JSON to the url and answers the server's response (closed). */
    public Response post(byte[] body) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(RequestBody.create(mediaType, body))
                .build();
        Response response = AppServices.getHttpClient().newCall(request).execute();
        response.close();
        return response;
    }
}
