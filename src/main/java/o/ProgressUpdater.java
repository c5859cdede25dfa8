package o;

import android.content.Context;

import androidx.work.Data;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * A ProgressUpdater writes progress updates for a task.
 */
public interface ProgressUpdater {

    /**
     * Updates the progress of a task.
     *
     * @param context the android context.
     * @param syncId  the task identity.
     * @param result  the data of the progress update.
     */
    ListenableFuture<Void> updateProgress(Context context, UUID syncId, Data result);
}
