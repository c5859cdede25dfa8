// Stand-in for PSPDFKit (not served here): the options a document is saved with (com.pspdfkit.document.DocumentSaveOptions).
package com.pspdfkit.document;

public class DocumentSaveOptions {
}
