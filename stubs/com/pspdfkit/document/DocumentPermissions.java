// Stand-in for PSPDFKit (not served here): the permissions a PDF grants (com.pspdfkit.document.DocumentPermissions).
package com.pspdfkit.document;

public enum DocumentPermissions {
    EXTRACT
}
