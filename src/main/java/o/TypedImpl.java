/*
 * Concrete TypedBase whose type argument is TypedImpl itself.
 */
package o;

public class TypedImpl extends TypedBase<TypedImpl> {
    public TypedImpl() {
    }
}
