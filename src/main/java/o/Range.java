/*
 * Mutable pair of long bounds, start and end, both set by the constructor.
 */
package o;

public final class Range {

    long start = 0;
    long end = 0;

    public Range(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
