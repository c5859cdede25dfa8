// Stand-in for PSPDFKit (not served here): its obfuscated argument check com.pspdfkit.internal.ik, as the callers use
// it: a(value, name) refuses a null value.
package com.pspdfkit.internal;

public final class ik {
    private ik() {}

    public static void a(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Argument '" + name + "' may not be null.");
        }
    }
}
