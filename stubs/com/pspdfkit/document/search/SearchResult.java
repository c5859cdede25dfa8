// Stand-in for PSPDFKit (not served here): one match of a text search (com.pspdfkit.document.search.SearchResult).
package com.pspdfkit.document.search;

import com.pspdfkit.datastructures.TextBlock;

public class SearchResult {
    public final int pageIndex;
    public final TextBlock textBlock;

    public SearchResult(int pageIndex, TextBlock textBlock) {
        this.pageIndex = pageIndex;
        this.textBlock = textBlock;
    }
}
