/*
 * Holds two mutable read and write tallies as public fields, with no synchronization.
 */
package o;

public final class Counters {
    public long readCount;
    public long writeCount;
}
