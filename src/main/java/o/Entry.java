/*
 * Abstract entry exposing a name, an attribute, a timestamp, a codec to byte arrays and a
 * location, created through the nested Builder, whose setters each return the builder for chaining
 * until build().
 */
package o;

abstract class Entry {

    public abstract static class Builder {
        public abstract Builder setName(String value);

        abstract Builder setAttribute(Attribute<?> attribute);

        abstract Builder setTimestamp(Timestamp timestamp);

        abstract Builder setCodec(Codec<?, byte[]> codec);

        public abstract Builder setLocation(Location location);

        public abstract Entry build();
    }

    public abstract String name();

    abstract Attribute<?> attribute();

    public abstract Timestamp timestamp();

    abstract Codec<?, byte[]> codec();

    public abstract Location location();

}
