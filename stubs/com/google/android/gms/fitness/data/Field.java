// Stand-in for play-services-fitness (not served here): one named field of a data type.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final int FORMAT_INT32 = 1;
    public static final int FORMAT_FLOAT = 2;
    public static final Field FIELD_STEPS = new Field("steps", FORMAT_INT32);
    public static final Field FIELD_DISTANCE = new Field("distance", FORMAT_FLOAT);

    private final String name;
    private final int format;

    public Field(String name, int format) {
        this.name = name;
        this.format = format;
    }

    public String getName() { return name; }

    public int getFormat() { return format; }
}
