/*
 * Abstract NamedTypeEntry that also carries two Class arrays, primary and secondary, set once in
 * the constructor.
 */
package o;

abstract class ClassArrayType extends NamedTypeEntry {
    Class[] primaryTypes;
    Class[] secondaryTypes;

    ClassArrayType(int id, String name, Class type, Class[] primaryTypes, Class[] secondaryTypes) {
        super(id, name, type);
        // The arrays are kept as the references passed in.
        this.primaryTypes = primaryTypes;
        this.secondaryTypes = secondaryTypes;
    }
}
