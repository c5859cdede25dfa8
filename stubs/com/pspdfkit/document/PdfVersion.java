// Stand-in for PSPDFKit (not served here): the PDF version a document is saved as (com.pspdfkit.document.PdfVersion).
package com.pspdfkit.document;

public enum PdfVersion {
    PDF_1_7
}
