/*
 * Immutable pair of a status given by the caller and a limit that is always 4.
 */
package o;

public final class ResultHolder {

    public final int status;
    public final int limit;

    public ResultHolder(int status) {
        this.status = status;
        this.limit = 4;
    }

}
