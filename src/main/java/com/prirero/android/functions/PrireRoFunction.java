/*
 * Base for actions described by a PrireRoUri. create looks up a subclass in PrireRoFunctionType
 * from the URI's scheme and action, instantiates it reflectively and stores the URI, after which
 * execute runs it against a fragment. Subclasses read their arguments through getParameters, which
 * prefers the already-parsed params map and otherwise decodes rawParams and parses it as JSON. The
 * static addParams helper separately merges key/value pairs into a request payload map.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.util.Pair;
import o.Logger;

import o.PrireRoUri;

public abstract class PrireRoFunction {

    protected static final String TAG = PrireRoFunction.class.getSimpleName();

    protected PrireRoUri mUri;

    public abstract void execute(Fragment fragment);

    /**
     * Never returns null: a failed lookup or reflective instantiation is logged and replaced by an
     * EmptyFunction, which is given no URI.
     */
    public static PrireRoFunction create(PrireRoUri uri) {
        PrireRoFunction function;
        try {
            PrireRoFunctionType type = PrireRoFunctionType.fromUri(uri);
            function = type.handlerClass.newInstance();
            function.setUri(uri);
        } catch (Exception e) {
            Logger.logInfo(TAG, "Unable to instantiate class from the uri: " + uri);
            function = new EmptyFunction();
        }
        return function;
    }

    /**
     * Delegates with a one-element list, so the null and runscript rules of addParams apply.
     */
    public static Map<String, Object> addParam(Map<String, Object> payload, Pair<String, Object> param) {
        return addParams(payload, Collections.singletonList(param));
    }

    /**
     * Mutates and returns the given payload. Pairs go into payload.params, or into
     * payload.params.params when method is runscript in any letter case. Missing levels are
     * created as HashMaps, and existing ones must be HashMaps for the casts to succeed.
     */
    public static Map<String, Object> addParams(Map<String, Object> payload, List<Pair<String, Object>> params) {

        // Dont do anything if there are no parameters
        if (payload == null || params == null || params.isEmpty()) return payload;

        boolean runScriptAction = false;

        // Example: {method: "runScript"} plus ("id", 5) becomes {method: "runScript", params:
        // {params: {id: 5}}}.
        if (payload.get("method") != null && ((String) payload.get("method")).equalsIgnoreCase("runscript")) {

            if (payload.get("params") == null) {
                payload.put("params", new HashMap());
            }
            // The existing map does not contain a params map: create one to hold the parameters
            Map runScriptParams = (HashMap) ((HashMap) payload.get("params")).get("params");
            if (runScriptParams == null) {
                ((HashMap) payload.get("params")).put("params", new HashMap());
            }
            runScriptAction = true;

        } else {

            if (payload.get("params") == null) {
                payload.put("params", new HashMap());
            }
        }

        // These are plain put calls, so each pair replaces any existing value under its key and
        // later duplicates win.
        for (Pair<String, Object> p : params) {
            if (runScriptAction) {
                ((HashMap) ((HashMap) payload.get("params")).get("params")).put(p.first, p.second);
            } else {
                ((HashMap) payload.get("params")).put(p.first, p.second);
            }
        }

        return payload;
    }

    /**
     * Action names for prirero URIs and their handler classes. fromUri checks the entries in
     * declaration order and returns the first name match.
     */
    public enum PrireRoFunctionType implements Serializable {
        Alert("alert", AlertFunction.class),
        CloseFullScreen("closefullscreennav", CloseFullScreenNavFunction.class),
        CloseLastNav("closeLastNav", CloseLastNavFunction.class),
        Eval("eval", EvalFunction.class),
        FlushReplications("flushreplications", FlushReplicationsFunction.class),
        FlushWebViewsPool("flushwebviewspool", FlushWebViewsPoolFunction.class),
        HttpReq("httpreq", HttpReqFunction.class),
        NativeCall("nativecall", NativeCallFunction.class),
        OpenNav("opennav", OpenNavFunction.class),
        PresentNav("presentnav", PresentNavFunction.class),
        OpenEventsList("openeventslist", OpenEventsListFunction.class),
        OpenAppSettingsFunction("openappsettings", OpenAppSettingsFunction.class),
        OpenExternalUri("openexternaluri", OpenExternalUriFunction.class),
        PlaySound("playsound", PlaySoundFunction.class),
        SaveAttach("saveattach", SaveAttachFunction.class),
        ShowNav("shownav", ShowNavFunction.class),
        /**
         * fromUri picks this for every scheme other than prirero, without looking at the action.
         */
        SystemFunction("", SystemFunction.class),
        Vibrate("vibrate", VibrateFunction.class),
        AddToCalendarFunction("nativecalendar", AddToCalendarFunction.class),
        AddContactFunction("nativeaddressbook", AddContactFunction.class),
        RunScriptFunction("runscript", RunScriptFunction.class),
        OpenDocumentFunction("opendocument", OpenDocumentFunction.class),
        SignalFunction("signalhandler", SignalFunction.class),
        StepsFunction("steps", StepsFunction.class),
        PostInAppNotificationFunction("postnotification", PostInAppNotificationFunction.class),
        ResetNavigation("resetnavigation", ResetNavigationFunction.class),
        ShowLegalRequirements("showlegalrequirements", ShowLegalRequirementsFunction.class),
        ShareExternal("shareexternal", ShareExternalFunction.class),
        Logout("logout", LogoutFunction.class),
        PictureInPicture("startPictureInPicturePreview", PictureInPictureFunction.class),
        ActivateEvent("activateevent", ActivateEventFunction.class),
        ShowLoadingIndicator("showloadingindicator", ShowLoadingIndicatorFunction.class),
        /**
         * Fallback when the URI or scheme is null or no name matches; it maps to EmptyFunction.
         */
        UnknownFunction("", EmptyFunction.class);

        final String stringValue;
        final Class<? extends PrireRoFunction> handlerClass;

        PrireRoFunctionType(String stringValue, Class<? extends PrireRoFunction> handlerClass) {
            this.stringValue = stringValue;
            this.handlerClass = handlerClass;
        }

        /**
         * Scheme and action are compared case-insensitively, so a prirero URI with action
         * "OpenNav" selects OpenNav. A null action matches nothing.
         */
        protected static PrireRoFunctionType fromUri(PrireRoUri uri) {

            if (uri == null || uri.scheme == null) {
                return UnknownFunction;
            }

            // If the scheme is not prirero, it is considered it's a function requiring
            // to leave the application. For example: call the phone number, open the browser, etc.
            if (!uri.scheme.equalsIgnoreCase("prirero")) {
                return SystemFunction;
            }

            String action = uri.action;

            for (PrireRoFunctionType typeFuncEnum : values()) {
                if (typeFuncEnum.stringValue.equalsIgnoreCase(action)) {
                    return typeFuncEnum;
                }
            }

            return UnknownFunction;
        }

        public final String getStringValue() {
            return stringValue;
        }

    }

    /**
     * Allows to fetch the parameters of this function as a POJO/TypeReference instead a Map<String, Object>
     */
    public <T> T getParameters(Class<T> clazz) {

        T parameters = null;

        // No URI, or no parameters at all, gives null rather than an empty instance; the empty
        // fallback below applies only to parse failures.
        if (mUri == null || (mUri.params == null && mUri.rawParams == null)) {
            return parameters;
        }

        try {

            ObjectMapper converter = ObjectMapperFactory.getObjectMapper();

            if (mUri.params != null) {
                parameters = converter.convertValue(mUri.params, clazz);
            } else {
                // Escape '%' signs that are not followed by two hex digits so the payload can be URL-decoded
                String payload = mUri.rawParams.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                // Example: raw text {"p":"100%"} becomes {"p":"100%25"} after the replace and
                // decodes back to 100%, while a valid escape such as %22 decodes to a quote.
                // URLDecoder also turns '+' into a space.
                payload = URLDecoder.decode(payload, "UTF-8");
                parameters = converter.readValue(payload, clazz);
            }

        } catch (Exception e) {
            // Any conversion or decoding error lands here. An empty instance is built with the
            // no-argument constructor; interfaces such as Map cannot be instantiated, so they fall
            // to the HashMap case.
            showWarningLog("Failed to parse: " + mUri.rawParams + e.getMessage());
            try {
                // If the parsing failed for some reason, return an empty class
                parameters = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e1) {
                // True for HashMap and its supertypes such as Map; any other type that cannot be
                // constructed yields null.
                if (clazz.isAssignableFrom(HashMap.class)) {
                    parameters = clazz.cast(new HashMap<String, Object>());
                }
            }
        }

        return parameters;
    }

    /**
     * Returns the URI's own params map when present, so changes to it are visible through the URI.
     * Otherwise rawParams is parsed as a Map, giving null when there are no parameters and an
     * empty HashMap when parsing fails.
     */
    public Map<String, Object> getParameters() {
        if (mUri != null && mUri.params != null) {
            return mUri.params;
        } else {
            return getParameters(Map.class);
        }
    }

    public PrireRoUri getUri() {
        return mUri;
    }

    protected void setUri(PrireRoUri uri) {
        this.mUri = uri;
    }

    /**
     * Tells whether this function should be started with an empty view or without view at all.
     * @return true if the uri is flagged as without UI; always false for open nav and alert functions.
     */
    public boolean isBeforeStartFunctionWithoutUi() {
        // This is checked before the flag, so these two types and their subclasses get false even
        // when withoutUi is set. Without a URI, every function gets false.
        if (this instanceof OpenNavFunction || this instanceof AlertFunction) {
            return false;
        }

        return mUri != null && mUri.withoutUi;
    }

    @Override
    public String toString() {
        return "PrireRoFunction{" +
                "mUri=" + mUri +
                '}';
    }

    public void showWarningLog(String warningLog) {
        Logger.warn(warningLog);
    }

}
