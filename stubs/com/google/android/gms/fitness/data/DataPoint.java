// Stand-in for play-services-fitness (not served here): one timed reading with a value per field.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource source;
    private final long timeNanos;
    private final Value[] values;

    /** numbers: one per field of the source's data type, in field order. */
    public DataPoint(DataSource source, long time, TimeUnit unit, float... numbers) {
        this.source = source;
        this.timeNanos = unit.toNanos(time);
        java.util.List<Field> fields = source.getDataType().getFields();
        if (numbers.length != fields.size()) throw new IllegalArgumentException("one value per field");
        values = new Value[numbers.length];
        for (int i = 0; i < numbers.length; i++) values[i] = new Value(fields.get(i).getFormat(), numbers[i]);
    }

    public DataType getDataType() { return source.getDataType(); }

    public DataSource getOriginalDataSource() { return source; }

    public long getTimestamp(TimeUnit unit) { return unit.convert(timeNanos, TimeUnit.NANOSECONDS); }

    public Value getValue(Field field) { return values[getDataType().indexOf(field)]; }
}
