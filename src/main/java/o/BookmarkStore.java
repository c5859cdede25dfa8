/*
 * Bookmark queries (presence, full list, record lookup) plus listeners told about whole-list
 * changes and about single additions.
 */
package o;

import java.util.List;

public interface BookmarkStore {
    boolean hasBookmark(Bookmark bookmark);

    boolean hasBookmarks();

    List<Bookmark> getBookmarks();

    BookmarkRecord findBookmark(Bookmark bookmark);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {
        void onBookmarksChanged(List<Bookmark> bookmarks);

        void onBookmarkAdded(Bookmark newBookmark);
    }
}
