/*
 * Holds one RequestHandler, fixed at construction and readable within the package.
 */
package o;

public final class TaskHolder {

    final RequestHandler handler;

    public TaskHolder(RequestHandler handler) {
        this.handler = handler;
    }

}
