/*
 * Mutable holder pairing a primitive value with a name and a label, both null by default.
 */
package o;

public class PrimitiveInfo {
    public PrimitiveValue primitive;
    public String name = null;
    public String label = null;
}
