// Stand-in for PSPDFKit (not served here): thrown when the licence does not cover a feature
// (com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException).
package com.pspdfkit.exceptions;

public class InvalidPSPDFKitLicenseException extends RuntimeException {
    public InvalidPSPDFKitLicenseException(String message) {
        super(message);
    }
}
