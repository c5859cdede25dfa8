// Stand-in for PSPDFKit (not served here): its obfuscated com.pspdfkit.internal.kp, called as kp.a() after a toolbar
// drops its controller (ShowPdfFragment). The callers show nothing of what it does; here it does nothing.
package com.pspdfkit.internal;

public final class kp {
    private kp() {}

    public static void a() {
    }
}
