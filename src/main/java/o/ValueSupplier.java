package o;

/**
 * Returns the same value on every call to get; null is allowed.
 */
public final class ValueSupplier<T> implements ValueProviders.Provider<T> {
  private final T value;

  static {
    // An instance is created during class initialization and discarded.
    new ValueSupplier<>(null);
  }

  public ValueSupplier(T value) {
    this.value = value;
  }

  @Override
  public final T get() {
    return value;
  }
}
