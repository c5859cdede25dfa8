/*
 * Sends an email activation request to the back end and turns the reply into a
 * DsEmailActivationResponse or a BackEndException. doInBackground hands its arguments to
 * requestActivation, which builds a JSON body from the email, language, branding, scheme and page,
 * posts it through ActivationClient and passes the Response to parseResponse. Failed replies are
 * mapped first by the service's error_code and then by HTTP status; successful ones are read by
 * parseSuccess.
 */
package o;

import com.prirero.android.activation.data.DsEmailActivationResponse;
import com.prirero.android.dto.ServiceErrorInfo;
import com.prirero.android.models.ActivationInfo;
import com.prirero.android.tasks.BackEndTask;
import com.prirero.android.utils.ObjectMapperFactory;
import common.LocaleUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class EmailActivationTask extends BackEndTask {
    /**
     * Shared AppEnvironment instance; branding and scheme are read from it on every request.
     */
    private static AppEnvironment brandingPath = AppEnvironment.INSTANCE;

    public EmailActivationTask() {
    }

    @Override
    public Object doInBackground(Object... params) throws Exception {
        return requestActivation(params);
    }

    /**
     * Expects at least two arguments: index 0 is the email and index 1 is the page value, which is
     * sent unchanged.
     */
    private DsEmailActivationResponse requestActivation(Object... args) throws Exception {
        Object email = args[0];
        // A null email becomes an empty string, so the body still carries the key.
        String emailString = email == null ? "" : email.toString();

        Map<String, Object> params = new HashMap<String, Object>();

        params.put("email", emailString);
        params.put("language", LocaleUtils.getLanguage());
        AppEnvironment brand = brandingPath;
        params.put("branding", brand.branding());
        params.put("scheme", brand.scheme());
        params.put("page", args[1]);


        Response response;
        try {
            // The map is serialized to JSON bytes with the shared ObjectMapper and posted to the
            // server taken from ServerConfig.
            response = new ActivationClient(ServerConfig.get())
                    .post(ObjectMapperFactory.getObjectMapper()
                            .writeValueAsBytes(params));

        } catch (IOException e) {
            // Network failures surface as a BackEndException with a connectivity message key,
            // keeping the IOException as cause.
            throw new BackEndException("instantiation.activation_connectivity_problem", e);
        }

        return parseResponse(response);
    }

    private static DsEmailActivationResponse parseResponse(Response response) throws BackEndException {
        // Every unsuccessful reply ends in a BackEndException; only successful ones reach
        // parseSuccess.
        if (response == null || !response.isSuccessful()) {
            Logger.error("Error from DS. Status code: " + response.code() + ", status : " + response.message(), new Object[0]);
            String stringResponse = null;
            try {
                // If the body can't be read, the failure is logged and stringResponse stays null
                // for the parser below.
                stringResponse = response.body().string();
            } catch (IOException e) {
                Logger.error("Unable to get response string", e);
            }

            ServiceErrorInfo serviceErrorInfo = ServiceErrorInfo.fromErrorResponse(stringResponse);

            Number errorCode = serviceErrorInfo.getErrorCode();
            // A service error_code takes precedence over the HTTP status: 1702 and 1707 keep their
            // codes, 2002 becomes 1134 with the email-not-found key, and any other code passes
            // through with the assistance key.
            if (errorCode != null) {
                Logger.error("Error from DS. 'error_code' = " + errorCode + ", text = " + serviceErrorInfo.getErrorText(), new Object[0]);
                switch (errorCode.intValue()) {
                    case 1702:
                        throw new BackEndException(1702, "account.email.token_failed");
                    case 1707:
                        throw new BackEndException(1707, "account.email.unknown_email");
                    case 2002:
                        throw new BackEndException(1134, "instantiation.email_not_found");
                    default:
                        throw new BackEndException(errorCode.intValue(), "instantiation.activation_assistance");
                }
            }

            // Without an error_code the HTTP status decides. For example, 400 gives 1135 and 404
            // gives 1134, both with the email-not-found key, and an unlisted status such as 503
            // gives 1132.
            switch (response.code()) {
                case 400:
                    throw new BackEndException(1135, "instantiation.email_not_found");
                case 404:
                    throw new BackEndException(1134, "instantiation.email_not_found");
                case 500:
                    throw new BackEndException(1131, "instantiation.activation_assistance");
                case 502:
                    throw new BackEndException(1133, "instantiation.activation_assistance");
                case 504:
                    throw new BackEndException(1130, "instantiation.activation_assistance");
                default:
                    throw new BackEndException(1132, "instantiation.activation_assistance");
            }
        } else {
            return parseSuccess(response);
        }
    }

    private static DsEmailActivationResponse parseSuccess(Response response) {
        try {
            return ObjectMapperFactory.getObjectMapper().readValue(response.body().bytes(), DsEmailActivationResponse.class);
        } catch (IOException e) {
            Logger.error(e);
            // A body that can't be read or parsed yields a response with empty strings, false and
            // an empty field map instead of an exception.
            return new DsEmailActivationResponse("", "", false, new HashMap<String, ActivationInfo.Field>());
        }
    }
}
