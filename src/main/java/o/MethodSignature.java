/*
 * A marker type with no methods; createInstantiator returns its results as this type.
 */
package o;

public interface MethodSignature {
}
