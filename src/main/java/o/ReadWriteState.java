/*
 * An interface exposing two boolean flags, one for read and one for write.
 */
package o;

public interface ReadWriteState {
    boolean read();

    boolean write();
}
