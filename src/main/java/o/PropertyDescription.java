package o;

/**
 * A property description stores the name, type and visibility of a property.
 *
 */
public final class PropertyDescription {
    public final String name;
    public final Class<?> type;
    public final Visibility visibility;
    /**
     * Holds the getter's name exactly as passed. toString shows it after the visibility.
     */
    public final String getter;

    public PropertyDescription(String name, Class<?> type, Visibility visibility, String getterName) {
        this.name = name;
        this.type = type;
        this.visibility = visibility;
        this.getter = getterName;
    }

    @Override
    public String toString() {
        return "[PropertyDescription " + name + "," + type + ", " + visibility + "/" + getter + "]";
    }
}
