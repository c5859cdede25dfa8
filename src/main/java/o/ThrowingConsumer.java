package o;

/**
 * Consumes a value; implementations may throw any exception.
 *
 * @param <T> the type of the consumed value
 */
public interface ThrowingConsumer<T> {

  /**
   * Callers must handle or declare Exception, because checked exceptions are allowed through.
   */
  void accept(T value) throws Exception;
}
