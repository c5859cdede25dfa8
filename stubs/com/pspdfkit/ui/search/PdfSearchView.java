// Stand-in for PSPDFKit (not served here): the search UI's listener (com.pspdfkit.ui.search.PdfSearchView.Listener).
package com.pspdfkit.ui.search;

import com.pspdfkit.document.search.SearchResult;

import java.util.List;

public interface PdfSearchView {
    interface Listener {
        void onMoreSearchResults(List<SearchResult> results);

        void onSearchCleared();

        void onSearchResultSelected(SearchResult result);
    }
}
