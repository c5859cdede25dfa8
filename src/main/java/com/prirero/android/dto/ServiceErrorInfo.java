/*
 * Turns a server error response body into an error text and an optional numeric code. Jackson
 * field detection is off, so the JSON keys "error" and "error_code" bind only through the
 * annotated getters and their matching setters. fromErrorResponse returns one shared empty
 * instance when the input is null or fails to parse, and it reports the parse failure first.
 */
package com.prirero.android.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.Serializable;

import o.ErrorReporter;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class ServiceErrorInfo implements Serializable {
	private static final long serialVersionUID = 8864845309405215121L;

	/**
	 * Every fallback return of fromErrorResponse hands out this same instance, so a change made
	 * through its setters is seen by every such caller.
	 */
	public static ServiceErrorInfo nullStateObject = new ServiceErrorInfo();

	protected String errorText = null;

	protected Integer errorCode = null;

	public ServiceErrorInfo() {}

	public static ServiceErrorInfo fromErrorResponse(String responseString) {

		if (responseString == null) {
			// A null body is not parsed and is not reported; only an actual parse error reaches
			// ErrorReporter.
			return nullStateObject;
		}

		try {
			return ObjectMapperFactory.getMapper().readValue(responseString, ServiceErrorInfo.class);
		} catch (IOException e) {
			ErrorReporter.report("Unable to parse server error response", e);
			return nullStateObject;
		}
	}

	@JsonIgnore
	public boolean isErrorCodePresent() {
		// Stays false when the JSON has no "error_code" key, because the field starts as null.
		// JsonIgnore keeps this flag out of the serialized output.
		return errorCode != null;
	}

	@JsonProperty("error_code")
	public Integer getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	@JsonProperty("error")
	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	@Override
	public String toString() {
		return "ServiceErrorInfo{" + "errorText='" + errorText + '\'' +
				", errorCode=" + errorCode +
				'}';
	}
}
