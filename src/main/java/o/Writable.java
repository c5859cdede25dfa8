/*
 * A single-method contract for something that performs a write and reports the outcome as a
 * boolean.
 */
package o;

public interface Writable {
    boolean write();
}
