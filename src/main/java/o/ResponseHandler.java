/*
 * Callback that receives a scroll state, with or without scroll options.
 */
package o;

public interface ResponseHandler<T> {
  void handle(ScrollState<T> state, ScrollOptions options);

  void handleState(ScrollState<T> state);
}
