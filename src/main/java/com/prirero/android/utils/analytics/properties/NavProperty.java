/*
 * Navigation analytics record for one screen change. It holds the source and target screens,
 * whether the change was modal, the connection mode and the nav identifiers, on top of
 * NavPropertyBase.
 */
package com.prirero.android.utils.analytics.properties;

import common.NavPropertyBase;

public final class NavProperty extends NavPropertyBase {
    public String fromScreen;
    public String toScreen;
    public ConnectionModeType connectionMode;
    /**
     * Defaults to false, so a navigation is recorded as not modal unless this is set.
     */
    public boolean isModal = false;
    public String navId;
    public String navType;
    public String navSource;
    public String navTarget;

    @SuppressWarnings("HardCodedStringLiteral")
    public enum ConnectionModeType {
        ONLINE("online"),
        OFFLINE("offline");

        private String value = "";
        ConnectionModeType(String value) {
            this.value = value;
        }
        /**
         * true gives ONLINE and false gives OFFLINE; a null Boolean is unboxed and throws
         * NullPointerException.
         */
        public static ConnectionModeType of(Boolean value) {
            return value ? ONLINE : OFFLINE;
        }
        /**
         * Returns the lower-case label rather than the constant name, so string concatenation
         * yields "online" or "offline".
         */
        @Override public String toString() {
            return this.value;
        }
    }
}
