/*
 * Pairs a descriptor with a value: write returns the value as stored and toString defers to the
 * descriptor, whose nested TypedName form prints the processed type name followed by the
 * inclusion's description in parentheses.
 */
package o;

final class typing implements JsonSerialize$Typing {

    private JsonSerialize$Typing.Descriptor reallocation;

    private Object value;

    public typing(JsonSerialize$Typing.Descriptor reallocation, Object value) {
        this.reallocation = reallocation;
        this.value = value;
    }

    @Override
    public final Object write() {
        return value;
    }

    @Override
    public final String toString() {
        return reallocation.toString();
    }

    public static final class TypedName implements JsonSerialize$Typing.Descriptor {
        private JsonSerialize$Inclusion  inclusion;

        private String typeName;

        public TypedName(String typeName, JsonSerialize$Inclusion inclusion) {
            this.typeName = typeName;
            this.inclusion = inclusion;
        }

        @Override
        public final String toString() {
            // The inclusion must also be a JsonTypeIdResolver, or this cast throws
            // ClassCastException.
            return BaseSettings.write(this.typeName) + "(" + ((JsonTypeIdResolver) inclusion).describe(BaseSettings.write) + ")";
        }
    }

}
