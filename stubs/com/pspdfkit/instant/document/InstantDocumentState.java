// Stand-in for PSPDFKit (not served here): the sync state of an Instant document (com.pspdfkit.instant.document.InstantDocumentState); the code names no constant.
package com.pspdfkit.instant.document;

public enum InstantDocumentState {
}
