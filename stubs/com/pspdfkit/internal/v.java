// Stand-in for PSPDFKit (not served here): its helper that starts a StringBuilder for toString().
package com.pspdfkit.internal;

public final class v {
    private v() {}

    /** A new builder holding the given start. */
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
