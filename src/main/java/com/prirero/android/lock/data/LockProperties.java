/*
 * Holds read-only lock settings taken from a JSON object, which Jackson hands to the JsonCreator
 * constructor as a map keyed by the JsonProperty names. There are no setters, so the values are
 * fixed at construction and only read through the getters.
 */
package com.prirero.android.lock.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import common.ExceptionReporter;

public class LockProperties {

    @JsonProperty("enabled")
    private boolean lockEnabled;

    @JsonProperty("lock_type")
    private String lockType;

    @JsonProperty("title")
    private String lockTitle;

    @JsonProperty("subtitle")
    private String lockSubtitle;

    @JsonProperty("min_length")
    private int minLength;

    @JsonProperty("max_failed_attempts")
    private int maxFailedAttempts;

    @JsonProperty("expiration_time")
    private int expirationTime;

    @JsonProperty("fingerprint")
    private boolean isFingerprintAllowed;

    /**
     * Each value is cast directly. A missing boolean or int key throws NullPointerException on
     * unboxing, and a number Jackson stored as Long or Double throws ClassCastException. A null
     * map leaves every field at its default: false, null or 0.
     */
    @JsonCreator
    public LockProperties(Map<String, Object> data) {
        if (data != null) {
            try {
                this.lockEnabled = (boolean) data.get("enabled");
                this.lockType = (String) data.get("lock_type");
                this.lockTitle = (String) data.get("title");
                this.lockSubtitle = (String) data.get("subtitle");
                this.minLength = (int) data.get("min_length");
                this.maxFailedAttempts = (int) data.get("max_failed_attempts");
                this.expirationTime = (int) data.get("expiration_time");
                this.isFingerprintAllowed = (boolean) data.get("fingerprint");
            } catch (Exception e) {
                ExceptionReporter.report(e);
                // A malformed config turns the lock off rather than running it half-read, though
                // fields assigned before the failure keep their values.
                this.lockEnabled = false;
            }
        }
    }

    /**
     * False when the map was null or could not be read.
     */
    public boolean isLockEnabled() {
        return lockEnabled;
    }

    public String getLockType() {
        return lockType;
    }

    public String getLockTitle() {
        return lockTitle;
    }

    public String getLockSubtitle() {
        return lockSubtitle;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxFailedAttempts() {
        return maxFailedAttempts;
    }

    public int getExpirationTime() {
        return expirationTime;
    }

    public boolean isFingerprintAllowed() {
        return isFingerprintAllowed;
    }
}
