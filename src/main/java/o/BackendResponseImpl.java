/*
 * Immutable value holding a backend's response status and how long to wait before the next
 * request, with value-based equality against any BackendResponse.
 */
package o;

import com.google.android.datatransport.runtime.backends.BackendResponse;

import java.util.Objects;

public final class BackendResponseImpl extends BackendResponse {
  private final Status status;
  private final long nextRequestWaitMillis;

  public BackendResponseImpl(Status status, long nextRequestWaitMillis) {
    // Status must be non-null, because equals and hashCode call methods on it without checking.
    Objects.requireNonNull(status, "Null status");
    this.status = status;
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public final Status getStatus() {
    return this.status;
  }

  @Override
  public final long getNextRequestWaitMillis() {
    return this.nextRequestWaitMillis;
  }

  public String toString() {
    return "BackendResponse{status=" + this.status + ", nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      // Any BackendResponse subclass compares equal when its status and wait time match, not only
      // instances of this class.
      if (o instanceof BackendResponse) {
        BackendResponse that = (BackendResponse)o;
        if (this.status.equals(that.getStatus()) && this.nextRequestWaitMillis == that.getNextRequestWaitMillis()) {
          return true;
        }
      }

      return false;
    }
  }

  public int hashCode() {
    // The status hash is XORed with 1000003 and multiplied by it, then XORed with the wait folded
    // to 32 bits; a wait of zero folds to 0 and leaves the product unchanged.
    int h = this.status.hashCode() ^ 1000003;
    h *= 1000003;
    long wait = this.nextRequestWaitMillis;
    h ^= (int)(wait ^ wait >>> 32);
    return h;
  }
}
