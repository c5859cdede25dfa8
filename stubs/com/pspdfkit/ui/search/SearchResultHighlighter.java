// Stand-in for PSPDFKit (not served here): draws search results over the pages (com.pspdfkit.ui.search.SearchResultHighlighter).
// It keeps the results and the selected one; nothing is drawn without a renderer.
package com.pspdfkit.ui.search;

import android.content.Context;

import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchResultHighlighter extends PdfDrawableProvider {
    private final List<SearchResult> searchResults = new ArrayList<>();
    private SearchResult selectedSearchResult;

    public SearchResultHighlighter(Context context) {
    }

    public void addSearchResults(List<SearchResult> results) {
        searchResults.addAll(results);
    }

    public void setSelectedSearchResult(SearchResult result) {
        selectedSearchResult = result;
    }

    public void clearSearchResults() {
        searchResults.clear();
        selectedSearchResult = null;
    }
}
