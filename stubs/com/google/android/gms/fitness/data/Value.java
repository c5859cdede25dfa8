// Stand-in for play-services-fitness (not served here): the value of one field of a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    private final int format;
    private final float number;

    public Value(int format, float number) {
        this.format = format;
        this.number = number;
    }

    public int asInt() {
        if (format != Field.FORMAT_INT32) throw new IllegalStateException("Value is not in int format");
        return (int) number;
    }

    public float asFloat() {
        if (format != Field.FORMAT_FLOAT) throw new IllegalStateException("Value is not in float format");
        return number;
    }
}
