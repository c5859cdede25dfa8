/*
 * Contract for a component that reports readiness, accepts a title and receives action items.
 */
package o;

public interface ActionHandler {
    boolean isReady();

    void setTitle(String title);

    void addItems(ActionItem... items);
}
