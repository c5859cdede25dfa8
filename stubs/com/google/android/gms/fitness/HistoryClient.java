// Stand-in for play-services-fitness (not served here): reads recorded data points of this process's history.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    /**
     * History lives only in this static list, shared by every client and lost when the process
     * ends; the real client reads the user's Google Fit store.
     */
    static final List<DataPoint> HISTORY = new CopyOnWriteArrayList<>();
    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> insertData(DataSet dataSet) {
        HISTORY.addAll(dataSet.getDataPoints());
        return Tasks.forResult(null);
    }

    /** Aggregated requests answer in time buckets of the request's width; others in one data set. */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        if (account == null) return Tasks.forException(new IllegalStateException("no signed-in account"));
        long start = request.getStartTime(TimeUnit.MILLISECONDS), end = request.getEndTime(TimeUnit.MILLISECONDS);
        List<DataPoint> points = new ArrayList<>();
        for (DataPoint p : HISTORY) {
            long t = p.getTimestamp(TimeUnit.MILLISECONDS);
            if (t >= start && t < end && p.getDataType().equals(request.getSourceType())) points.add(p);
        }
        List<Bucket> buckets = new ArrayList<>();
        List<DataSet> sets = new ArrayList<>();
        long width = request.getBucketDuration(TimeUnit.MILLISECONDS);
        if (width > 0) {
            for (long from = start; from < end; from += width) {
                // Each bucket keeps the raw points of its interval, where the real service returns
                // aggregated points, such as one summed step count.
                DataSet set = new DataSet(request.getAggregateType());
                for (DataPoint p : points) {
                    long t = p.getTimestamp(TimeUnit.MILLISECONDS);
                    if (t >= from && t < from + width) set.add(p);
                }
                if (!set.getDataPoints().isEmpty()) buckets.add(new Bucket(from, Math.min(from + width, end), set));
            }
        } else {
            DataSet set = new DataSet(request.getSourceType());
            for (DataPoint p : points) set.add(p);
            sets.add(set);
        }
        return Tasks.forResult(new DataReadResponse(buckets, sets));
    }
}
