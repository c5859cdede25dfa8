// Stand-in for play-services-fitness (not served here): data points of one data type.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataType dataType;
    private final List<DataPoint> points = new ArrayList<>();

    public DataSet(DataType dataType) {
        this.dataType = dataType;
    }

    public void add(DataPoint point) {
        // Checks data type only, by identity; a real set belongs to one data source.
        if (point.getDataType() != dataType) throw new IllegalArgumentException("data type mismatch");
        points.add(point);
    }

    public DataType getDataType() { return dataType; }

    public List<DataPoint> getDataPoints() { return Collections.unmodifiableList(points); }
}
