/*
 * Delegates deserialization of SpotManRowNavDoc to a wrapped Jackson deserializer. An IOException
 * is reported and null is returned in place of the document. Resolution is forwarded so the
 * delegate is fully set up before use.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import common.ExceptionReporter;

public class SpotManRowNavDocDeserializer extends StdDeserializer<SpotManRowNavDoc> implements ResolvableDeserializer {

	protected static final String TAG = "SpotManRowNavDocDeserializer";
	private static final long serialVersionUID = 7923585097068641765L;
	private final JsonDeserializer<?> wrappedDeserializer;

	public SpotManRowNavDocDeserializer(JsonDeserializer<?> deserializer) {
		super(SpotManRowNavDoc.class);
		wrappedDeserializer = deserializer;
	}

	@Override
	public SpotManRowNavDoc deserialize(JsonParser jp, DeserializationContext ctxt) {

		SpotManRowNavDoc result = null;
		try {
			// Only IOException is caught. Runtime exceptions thrown by the delegate propagate to
			// the caller unchanged.
			result = (SpotManRowNavDoc) wrappedDeserializer.deserialize(jp, ctxt);
		} catch (IOException e) {
			ExceptionReporter.report(e);
		}
		// Null means the delegate failed and the error was already reported, so callers must
		// handle a null row.
		return result;
	}

    /**
     * The wrapped deserializer must implement ResolvableDeserializer; otherwise the cast throws
     * ClassCastException when Jackson resolves this deserializer.
     */
    @Override
    public void resolve(DeserializationContext deserializationContext) throws JsonMappingException {
        ((ResolvableDeserializer) wrappedDeserializer).resolve(deserializationContext);
    }

}
