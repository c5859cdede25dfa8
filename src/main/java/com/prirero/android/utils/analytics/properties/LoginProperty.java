/*
 * Login analytics record that holds the outcome state, an optional numeric code and the activation
 * type, on top of the fields in LoginPropertyBase.
 */
package com.prirero.android.utils.analytics.properties;

import com.prirero.android.models.ActivationInfo;

import common.LoginPropertyBase;

public final class LoginProperty extends LoginPropertyBase {
    public enum State {
        Ok (""),
        Ko (""),
        Unknown ("unknown");

        public String value;

        State (String v) {
            this.value = v;
        }
    }

    public State state;
    /**
     * Declared as Integer, so the code can be left null when none applies.
     */
    public Integer code;
    public ActivationInfo.Type type;
}
