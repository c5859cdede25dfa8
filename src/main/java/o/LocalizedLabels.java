/*
 * Immutable bundle of text labels plus a SelectionFormatter; every field is final and is assigned
 * once in the constructor.
 */
package o;

public final class LocalizedLabels {
    public final String title;
    public final String next;
    public final String selectedCounter;
    public final String more;
    public final String entrySource;
    public final String caption;
    public final SelectionFormatter selectionFormatter;

    public LocalizedLabels(String title, String next, String selectedCounter, String more, String entrySource, String caption, SelectionFormatter selectionFormatter) {
        this.title = title;
        this.next = next;
        this.selectedCounter = selectedCounter;
        this.more = more;
        this.entrySource = entrySource;
        this.caption = caption;
        this.selectionFormatter = selectionFormatter;
    }
}
