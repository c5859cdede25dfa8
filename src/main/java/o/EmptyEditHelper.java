/*
 * Concrete subclass of EditHelper that declares no members of its own.
 */
package o;

public final class EmptyEditHelper extends EditHelper {
}
