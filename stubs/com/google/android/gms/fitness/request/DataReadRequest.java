// Stand-in for play-services-fitness (not served here): what a history read asks for.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final DataSource source;
    private final DataType aggregateType;
    private final long startMillis, endMillis, bucketMillis;

    private DataReadRequest(Builder b) {
        source = b.source;
        aggregateType = b.aggregateType;
        startMillis = b.startMillis;
        endMillis = b.endMillis;
        bucketMillis = b.bucketMillis;
    }

    public DataType getSourceType() { return source.getDataType(); }

    public DataType getAggregateType() { return aggregateType; }

    public long getStartTime(TimeUnit unit) { return unit.convert(startMillis, TimeUnit.MILLISECONDS); }

    public long getEndTime(TimeUnit unit) { return unit.convert(endMillis, TimeUnit.MILLISECONDS); }

    public long getBucketDuration(TimeUnit unit) { return unit.convert(bucketMillis, TimeUnit.MILLISECONDS); }

    public static final class Builder {
        private DataSource source;
        private DataType aggregateType;
        private long startMillis, endMillis, bucketMillis;

        public Builder aggregate(DataSource source, DataType outputType) {
            // A second aggregate call replaces the first one here, where the real builder adds
            // each source to its request.
            this.source = source;
            this.aggregateType = outputType;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        /**
         * Unlike the real builder, aggregating without bucketByTime passes here, and HistoryClient
         * then answers with one unaggregated data set.
         */
        public DataReadRequest build() {
            if (source == null) throw new IllegalStateException("Must add at least one data source");
            if (startMillis <= 0 || endMillis <= startMillis) throw new IllegalStateException("Invalid time range");
            return new DataReadRequest(this);
        }
    }
}
