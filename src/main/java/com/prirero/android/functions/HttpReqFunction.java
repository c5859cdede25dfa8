/*
 * Sends a PUT or POST request described by the "url", "headers", "method" and "body" parameters on
 * a background task. A PUT body starting with '@' names a file to upload. Any other method throws.
 * A status outside 200–399 also throws, and onError logs every failure.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.prirero.android.api.UrlLoader;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import o.AppServices;
import o.BackgroundTask;
import o.CouchRequest;
import o.Logger;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class HttpReqFunction extends PrireRoFunction {
    protected static final String TAG = HttpReqFunction.class.getSimpleName();

    @Override
    public void execute(final Fragment fragment) {

        Map<String, Object> params = getParameters();
        params.get("on");
        final String body = (String) params.get("body");

        @SuppressWarnings("unchecked")
        final Map<String, String> headers = (Map<String, String>) params.get("headers");
        final UrlLoader urlLoader = new UrlLoader((String)params.get("url"), headers);
        final String method = (String) params.get("method");

        new BackgroundTask() {

            @Override
            public void doInBackground() throws Exception {
                int resultCode;
                // The method is compared case-insensitively, so "put" and "Put" both take this
                // branch.
                if ("PUT".equalsIgnoreCase(method)) {
                    // A body such as "@/sdcard/doc.json" uploads the file at /sdcard/doc.json
                    // instead of sending the text itself.
                    if(body != null && !body.isEmpty() && body.charAt(0) == '@') {
                        File file = new File(body.substring(1));
                        CouchRequest couchRequest = new CouchRequest(urlLoader.url, urlLoader.headers);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("database/couchdb"), file);
                        Request request = new Request.Builder().url(couchRequest.url).put(requestBody)
                                .headers(couchRequest.headers).build();
                        try (Response response = AppServices.getHttpClient().newCall(request).execute()) {
                            resultCode = response.code();
                        }
                    } else {
                        // The text body is encoded with the platform default charset, while POST
                        // below uses UTF-8. A null body is sent as an empty byte array.
                        byte[] bytes = body != null ? body.getBytes() : new byte[0];
                        CouchRequest couchRequest = new CouchRequest(urlLoader.url, urlLoader.headers);
                        RequestBody requestBody = RequestBody.create(couchRequest.mediaType, bytes);
                        Request request = new Request.Builder().url(couchRequest.url).put(requestBody)
                                .headers(couchRequest.headers).build();
                        try (Response response = AppServices.getHttpClient().newCall(request).execute()) {
                            resultCode = response.code();
                        }
                    }
                } else if ("POST".equalsIgnoreCase(method)) {
                    if(body != null) {
                        byte[] bytes = body.getBytes("UTF-8");
                        // A null POST body is sent as zero bytes.
                        resultCode = new CouchRequest(urlLoader.url, urlLoader.headers).post(bytes).code();
                    } else {
                        resultCode = new CouchRequest(urlLoader.url, urlLoader.headers).post(new byte[0]).code();
                    }
                } else {
                    // Any other method, including a missing one, throws. The BackgroundTask then
                    // routes the exception to onError.
                    String errString = "Unimplemented httpreq op: " + params.get("method");
                    Logger.error(TAG, errString);
                    throw new IllegalArgumentException(errString);
                }

                // Codes 200 through 399 count as success, so 302 passes and 404 or 500 throws.
                if (resultCode < 200 || resultCode >= 400) {
                    throw new IOException("Request failed with code " + resultCode);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Failures are only logged, and nothing is reported back to the fragment.
                Logger.error(TAG,"Failed with error", error);
            }
        }.execute();
    }
}
