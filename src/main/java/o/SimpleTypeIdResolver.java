/*
 * Abstract resolver that only forwards modifiers, member name and target class to
 * TypeIdResolverBase.
 */
package o;

abstract class SimpleTypeIdResolver extends TypeIdResolverBase {
    SimpleTypeIdResolver(int i, String str, Class cls) {
        super(i, str, cls);
    }
}
