// Stand-in for play-services-fitness (not served here): the data sets of one time interval of a read.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class Bucket {
    private final long startMillis, endMillis;
    private final List<DataSet> dataSets;

    public Bucket(long startMillis, long endMillis, DataSet dataSet) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.dataSets = Collections.singletonList(dataSet);
    }

    public long getStartTime(TimeUnit unit) { return unit.convert(startMillis, TimeUnit.MILLISECONDS); }

    public long getEndTime(TimeUnit unit) { return unit.convert(endMillis, TimeUnit.MILLISECONDS); }

    public List<DataSet> getDataSets() { return dataSets; }
}
