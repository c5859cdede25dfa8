package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.tk;
import com.pspdfkit.internal.uf;

/**
 * An object that represents a bookmark in the PDF document
 */
public class Bookmark implements Comparable {

    /**
     * The unique identifier of this bookmark.
     */
    public final String uuid;

    /**
     * The index of the page this bookmark relates to.
     */
    public final Integer page;

    /**
     * The sort key that defines the order of this bookmark.
     */
    public Integer sortKey;

    public boolean modified = false;

    public String name = null;

    public OnChangeListener listener;

    /**
     * The listener interface for receiving bookmark change notifications.
     */
    public interface OnChangeListener {
        void onChange();
    }

    /**
     * Creates a new bookmark with a generated uuid.
     * @param page index of the page this bookmark relates to.
     */
    public Bookmark(int page) {
        // The page is boxed from a primitive, so it is never null here, while sortKey stays null
        // and ordering falls back to page.
        this.page = page;
        this.uuid = ((tk) uf.v()).a();
    }

    /**
     * Creates bookmark instance with the already initialized id, name, page and sortKey.
     * @param uuid id of the bookmark.
     * @param name name of the bookmark.
     * @param page index of the page this bookmark relates to.
     * @param sortKey defines the order of the bookmark.
     */
    Bookmark(String uuid, String name, Integer page, Integer sortKey) {
        ik.a((Object) uuid, "uuid");
        this.uuid = uuid;
        this.name = name;
        this.page = page;
        this.sortKey = sortKey;
    }

    /**
     * Get bookmark sort key.
     * @return sort key.
     */
    public final Integer getSortKey() {
        synchronized (this) {
            return this.sortKey;
        }
    }

    /**
     * Get bookmark name.
     * @return name of the bookmark.
     */
    public final String getName() {
        synchronized (this) {
            return this.name;
        }
    }

    @Override public int compareTo(Object another) {
        // A null argument yields 0, and any argument that is not a Bookmark throws
        // ClassCastException from the cast.
        return compareBookmarks((Bookmark) another);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Bookmark)) return false;

        Bookmark bookmark = (Bookmark) o;
        // Identity rests on uuid alone, so renaming or re-sorting a bookmark keeps it equal to
        // itself, and hashCode follows the same rule.
        return uuid.equals(bookmark.uuid);
    }

    @Override public int hashCode() {
        return uuid.hashCode();
    }

    /**
     * Check if bookmark is modified.
     * @return true if bookmark is modified.
     */
    public final boolean isModified() {
        synchronized (this) {
            return this.modified;
        }
    }

    @Override public String toString() {
        synchronized(this) {
            return "Bookmark{" +
                    "uuid='" + uuid + '\'' +
                    ", page=" + page +
                    ", name='" + name + '\'' +
                    ", sortKey=" + sortKey +
                    '}';
        }
    }

    // Orders by sort key when both have one, otherwise by page.
    private int compareBookmarks(Bookmark o) {
        int result = 0;

        synchronized (this) {

        if(null != o){
            // Sort keys take precedence, and page order applies only when either bookmark lacks
            // one.
            if( (null != this.sortKey) && (null != o.getSortKey())) {
                result = this.sortKey.compareTo(o.getSortKey());
            } else {
                // If a page is also missing, or the other bookmark is null, the result stays 0, so
                // such bookmarks rank as equal.
                if( (null != this.page) && (null != o.page) ) {
                    result = this.page.compareTo(o.page);
                }
            }
        }
        }

        return result;
    }
}
