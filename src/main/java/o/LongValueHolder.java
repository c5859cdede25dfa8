/*
 * Holds one mutable long in a public field, read and written directly.
 */
package o;

public class LongValueHolder extends ValueBase {
   public long value;
}
