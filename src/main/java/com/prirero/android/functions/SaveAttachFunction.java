/*
 * Saves a local file as an attachment on a remote JSON document with three HTTP calls inside a
 * BackgroundTask. First it GETs the document, then PUTs it back merged with the rendered body
 * fields, then PUTs the file to url/name?rev=rev using the revision from that reply. One
 * RenderValues is shared throughout: the GET fills in status, headers and body for later
 * templates, and onError adds the error message. Finally every "on" entry whose event matches
 * success or failure is rendered and executed.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.MainApplication;
import o.BackgroundTask;
import o.Logger;

import o.PrireRoUri;
import o.TemplateRenderer;
import o.AppServices;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SaveAttachFunction extends PrireRoFunction {

    protected static final String TAG = SaveAttachFunction.class.getSimpleName();
    protected static final MainApplication mApp = MainApplication.instance;

    @Override
    public void execute(final Fragment fragment) {

        Logger.log("[Couch removal] - execute");

        final RenderValues rv = new RenderValues();

        // Expected keys are url, headers and body (maps of template strings), attach (name and
        // filepath) and on (a list of event/target maps). url is rendered here, before the GET, so
        // it cannot use response values.
        final Map<String, Object> parameters = getParameters();
        final String url = TemplateRenderer.render((String) parameters.get("url"), rv);
        final Map headers = (Map) parameters.get("headers");
        final Map body = (Map) parameters.get("body");
        final Map attach = (Map) parameters.get("attach");
        final List events = (List) parameters.get("on");

        new BackgroundTask() {

            @Override
            public void doInBackground() throws Exception {

                ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
                OkHttpClient client = AppServices.getHttpClient();
                Map headersToLog = new HashMap();

                // Create okhttp headers (for request only)
                Headers.Builder headBuilder = new Headers.Builder();
                // Names and values are rendered once. The same builder, with Content-Type appended
                // below, serves all three requests.
                if (headers != null) {
                    for (Object o : headers.entrySet()) {
                        Map.Entry entry = (Map.Entry) o;
                        String key = TemplateRenderer.render((String) entry.getKey(), rv);
                        String value = TemplateRenderer.render((String) entry.getValue(), rv);
                        headersToLog.put(key, value);
                        headBuilder.add(key, value);
                    }
                }

                URL netURL = new URL(url);

                // Basically we have to do a GET first to figure out the _rev
                headBuilder.add("Content-Type", "application/json");
                Request request = new Request.Builder()
                        .url(netURL)
                        .headers(headBuilder.build())
                        .get()
                        .build();
                Response response = client.newCall(request).execute();

                // Get the status and the content
                String content = response.body().string();
                int code = response.code();

                // Retrieve the response headers
                Map responseHeaders = new HashMap();
                for (String headerName : response.headers().names()) {
                    responseHeaders.put(headerName, response.header(headerName));
                }

                // These are set before the body templates are rendered, so body values can refer
                // to the GET's status_code, headers or body.
                rv.put("status_code", code);
                rv.put("localized_status_code", response.message());
                rv.put("headers", responseHeaders);
                rv.put("body", content);

                Map map;

                // A GET status outside 200–399 does not stop the flow. The PUT then carries only
                // the body fields, and rv keeps the response text under error.
                if (code < 200 || code >= 400) {
                    rv.put("error", content);
                    map = new HashMap<String, String>();
                } else {
                    // Parse the document in case it was a success
                    map = mapper.readValue(content, Map.class);
                }

                // PUT the document
                if (body != null) {
                    // Body fields replace fetched fields with the same key; other fields, such as
                    // any _rev, are sent back unchanged.
                    for (Object o : body.entrySet()) {
                        Map.Entry entry = (Map.Entry) o;
                        String k = TemplateRenderer.render((String) entry.getKey(), rv);
                        Object v = TemplateRenderer.render((String) entry.getValue(), rv);
                        map.put(k, v);
                    }
                }

                String docs = mapper.writeValueAsString(map);

                request = new Request.Builder()
                        .url(url)
                        .headers(headBuilder.build())
                        .put(RequestBody.create(MediaType.parse("application/json"), docs))
                        .build();
                response = client.newCall(request).execute();
                code = response.code();

                // Only this path closes the response explicitly; on success the body is read with
                // string(), which closes it.
                if (code < 200 || code >= 400) {
                    response.close();
                    throw new Exception("Failed to PUT doc: " + code + ", remote url: " + netURL);
                }

                // Get back the _rev
                Map replyMap = mapper.readValue(response.body().string(), Map.class);
                // Unboxing needs a boolean ok in the reply; if it is missing, the cast or unboxing
                // throws and the task fails.
                boolean ok = (Boolean) replyMap.get("ok");

                if (!ok) {
                    throw new Exception("Server replied non-ok status");
                }

                // Attach revision with _rev for attachment
                String rev = (String) replyMap.get("rev");
                // Example: url base/doc, name photo.jpg and rev 2-x give
                // base/doc/photo.jpg?rev=2-x; name and rev are not URL-encoded.
                final String fileURL = url + "/" + attach.get("name") + "?rev=" + rev;

                final String filePath = (String) attach.get("filepath");
                // The file is sent with an image/jpeg content type whatever it holds.
                request = new Request.Builder()
                        .url(fileURL)
                        .headers(headBuilder.build())
                        .put(RequestBody.create(MediaType.parse("image/jpeg"), new File(filePath)))
                        .build();
                response = client.newCall(request).execute();
                code = response.code();
                response.close();

                if (code < 200 || code >= 400) {
                    throw new Exception("Failed to PUT attachment: " + code + ", remote url: " + fileURL);
                }
            }

            // The message is stored before the failure targets run, so their templates can use
            // error.
            @Override
            public void onError(Throwable throwable) {
                Logger.logError(TAG, "Unable to save attachment", throwable);
                rv.put("error", throwable.getMessage());
                executeEvents("failure");
            }

            @Override
            public void onSuccess() {
                executeEvents("success");
            }

            // Entries are matched case-insensitively on event, and entries without an event are
            // skipped. Each match, in list order, has its target rendered with rv and is run
            // against the same fragment.
            protected void executeEvents(String success) {
                RenderValues renderValues = rv;
                if (events == null) {
                    return;
                }
                for (Object event : events) {
                    String eventType = (String) (((Map) event).get("event"));
                    if (eventType != null && eventType.equalsIgnoreCase(success)) {
                        String eventUri = (String) (((Map) event).get("target"));
                        PrireRoFunction f = PrireRoUri.parse(TemplateRenderer.render(eventUri, renderValues)).toFunction();
                        f.execute(fragment);
                    }
                }
            }
        }.execute();

    }

}
