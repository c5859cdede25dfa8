// Stand-in for PSPDFKit (not served here): the document a PdfFragment opens, given by its data provider
// (com.pspdfkit.document.DocumentSource).
package com.pspdfkit.document;

import com.pspdfkit.document.providers.DataProvider;

public class DocumentSource {
    private final DataProvider dataProvider;

    public DocumentSource(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public DataProvider getDataProvider() {
        return dataProvider;
    }
}
