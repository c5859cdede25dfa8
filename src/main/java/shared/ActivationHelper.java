/*
 * Fetches the login configuration from the server's login-config endpoint and parses it into an
 * ActivationInfo. If the request, the parsing or the page check fails, it reads a bundled JSON
 * asset instead. Whichever load succeeds stores its i18n map in a static field. The translate
 * helpers read that field, so a load method has to run before they return anything but empty
 * strings.
 */
package shared;



import o.AppServices;
import o.Translations;
import o.MainApplication;
import o.Logger;
import o.ErrorReporter;

import com.prirero.android.models.ActivationInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public final class ActivationHelper {
    private static final MainApplication context = MainApplication.instance;
    /**
     * Shared by both loaders and both translate methods; null means nothing has been loaded, or a
     * fallback load is still in progress.
     */
    private static Map<String, Object> i18n;
    private static final Translations translator = AppServices.translator();
    private static final String TAG = "ActivationHelper";

    public static ActivationInfo loadActivationInfo() throws IOException {
        ActivationInfo activationInfo = null;
        String serverUrl = AppServices.preferences().getBaseUrl();
        // An empty stored base URL is replaced by the application's default before the request URL
        // is built.
        if (serverUrl.isEmpty()) {
            serverUrl = context.getDefaultBaseUrl();
        }
        HttpGetRequest request = new HttpGetRequest(ApiUrls.loginConfig(serverUrl));
        try {
            try (InputStream byteStream = request.execute().body().byteStream()) {
                activationInfo = ObjectMapperFactory.getMapper().readValue(byteStream, ActivationInfo.class);
            }
            // The server's map is stored before the pages check, so a response with null pages
            // briefly leaves it in place until the fallback clears and replaces it.
            i18n = activationInfo.i18n;
            if (activationInfo.pages == null) {
                throw new Exception("no pages from the api");
            }
            return activationInfo;
        } catch (Exception exception) {
            Logger.error(TAG, "Unable to load login config [1720]", exception);
            ErrorReporter.instance.report(1720, "activation.login_conf_failed");
            // Only failures inside the try are absorbed here; an IOException from opening or
            // parsing the fallback asset still reaches the caller.
            return loadFallbackActivationInfo();
        }
    }

    public static ActivationInfo loadFallbackActivationInfo() throws IOException {
        // Cleared first, so a failed asset read leaves translations returning "" rather than
        // keeping a map from a rejected server response.
        i18n = null;
        InputStream open = context.getResources().getAssets().open("login_conf_fallback.json");
        ActivationInfo activationInfo = ObjectMapperFactory.getMapper().readValue(open, ActivationInfo.class);
        open.close();
        i18n = activationInfo.i18n;
        return activationInfo;
    }

    public static String translate(String key) {
        if (i18n == null) {
            return "";
        }
        return translator.translate(key, i18n);
    }

    public static String translateWithFallback(String key, String fallbackKey) {
        if (i18n == null) {
            return "";
        }
        // A null or empty key skips the loaded map and goes straight to translateOrKey with the
        // fallback key.
        if (key == null || key.isEmpty()) {
            return translator.translateOrKey(fallbackKey);
        }
        // A lookup that returns the key itself, ignoring case, counts as untranslated, and the
        // default for fallbackKey is used instead.
        return translator.lookup(key, i18n).equalsIgnoreCase(key) ? translator.translateDefault(fallbackKey) : translator.translate(key, i18n);
    }
}
