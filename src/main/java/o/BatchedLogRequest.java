/*
 * Immutable wrapper around a non-null list of log requests, with value equality against any
 * LogRequestBatch holding an equal list.
 */
package o;

import java.util.List;

public final class BatchedLogRequest extends LogRequestBatch
{
    private final List<LogRequest> logRequests;
    
    public BatchedLogRequest(final List<LogRequest> logRequests) {
        if (logRequests == null) {
            throw new NullPointerException("Null logRequests");
        }
        this.logRequests = logRequests;
    }
    
    @Override
    public List<LogRequest> getLogRequests() {
        return this.logRequests;
    }
    
    @Override
    public String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
    
    @Override
    public boolean equals(final Object o) {
        // Comparison goes through getLogRequests, so any other LogRequestBatch subclass with an
        // equal list also counts as equal.
        return o == this || (o instanceof LogRequestBatch && this.logRequests.equals(((LogRequestBatch)o).getLogRequests()));
    }
    
    @Override
    public int hashCode() {
        // Equal lists give equal hashes, which keeps this consistent with equals.
        return this.logRequests.hashCode() ^ 0xF4243;
    }
}
