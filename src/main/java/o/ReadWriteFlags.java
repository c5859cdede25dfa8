/*
 * Mutable pair of public read and write flags, extending FlagsBase.
 */
package o;

public final class ReadWriteFlags extends FlagsBase {
    public boolean read;
    public boolean write;
}
