/*
 * Combines document event and instant-document listener callbacks into one listener type.
 */
package o;

public interface InstantDocumentObserver extends DocumentEventListener, InstantDocumentListener {
}
