// Stand-in for PSPDFKit (not served here): its argument and state preconditions.
package com.pspdfkit.internal;

public final class ik {
    private ik() {}

    /** Rejects a null argument, naming it. */
    public static void a(Object value, String name) {
        if (value == null) throw new NullPointerException("Argument '" + name + "' may not be null.");
    }

    /** Rejects a null argument with the given message. */
    public static void a(Object value, String name, String message) {
        if (value == null) throw new NullPointerException(message);
    }

    /** Rejects a call made while the condition does not hold. */
    public static void b(boolean condition, String message) {
        if (!condition) throw new IllegalStateException(message);
    }
}
