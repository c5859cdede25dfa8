/*
 * Contract for turning a JSONObject, given a RequestHandler, into a ParseResult; it may throw
 * JSONException.
 */
package o;

import org.json.JSONException;
import org.json.JSONObject;

interface JsonConverter {

    ParseResult parse(RequestHandler handler, JSONObject json) throws JSONException;

}
