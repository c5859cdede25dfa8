// Stand-in for PSPDFKit (not served here): a document read through the ContentResolver from a content:// or file:// URI
// (com.pspdfkit.document.providers.ContentResolverDataProvider).
package com.pspdfkit.document.providers;

import android.net.Uri;

public class ContentResolverDataProvider implements DataProvider {
    private final Uri uri;

    public ContentResolverDataProvider(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
