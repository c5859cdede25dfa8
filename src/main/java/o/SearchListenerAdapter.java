/*
 * Gives every SearchController.SearchListener callback an empty body, so subclasses override only
 * the events they handle and the rest do nothing.
 */
package o;

import java.util.List;

public abstract class SearchListenerAdapter implements SearchController.SearchListener {

  @Override public void onSearchStarted(String query) {

  }

  @Override public void onSearchResultSelected(SearchResult searchResult) {

  }

  @Override public void onSearchCompleted() {

  }

  @Override public void onSearchCleared() {

  }

  @Override public void onSearchError(Throwable t) {

  }

  @Override public void onMoreSearchResults(List<SearchResult> searchResults) {

  }
}
