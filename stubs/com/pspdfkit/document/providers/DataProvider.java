// Stand-in for PSPDFKit (not served here): where a document's bytes come from (com.pspdfkit.document.providers.DataProvider).
package com.pspdfkit.document.providers;

public interface DataProvider {
}
