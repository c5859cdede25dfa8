/*
 * Keeps a deque of topic strings loaded from one comma-separated SharedPreferences entry. create
 * loads it, peek reads the head, and remove deletes an entry and then submits a QueueChangedTask
 * to the executor. Every access to the deque synchronizes on the deque itself.
 */
package app;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

final class TopicOperationQueue {
    private final Executor executor;
    final ArrayDeque<String> queue = new ArrayDeque<>();
    final SharedPreferences preferences;
    final String key; // the key of the string that stores the queue as CSV
    final String separator;

    private TopicOperationQueue(SharedPreferences prefs, Executor executor) {
        this.preferences = prefs;
        this.key = "topic_operation_queue";
        this.separator = ",";
        this.executor = executor;
    }

    static TopicOperationQueue create(SharedPreferences preferences, Executor executor) {
        TopicOperationQueue queue = new TopicOperationQueue(preferences, executor);
        synchronized (queue.queue) {
            queue.queue.clear();
            String joinedTopics = queue.preferences.getString(queue.key, "");
            // Loading needs a comma: "a,b" gives a and b, and "a,,b" skips the empty part. A lone
            // "a" or a missing entry leaves the deque empty.
            if (!TextUtils.isEmpty(joinedTopics) && joinedTopics.contains(queue.separator)) {
                String[] topics = joinedTopics.split(queue.separator, -1);
                for (String topic : topics) {
                    if (!TextUtils.isEmpty(topic)) {
                        queue.queue.add(topic);
                    }
                }
            }
        }
        return queue;
    }

    public final String peek() {
        String topic;
        synchronized (queue) {
            // ArrayDeque.peek yields null when the deque is empty.
            topic = queue.peek();
        }
        return topic;
    }

    public final boolean remove(Object o) {
        boolean found;
        synchronized (queue) {
            found = queue.remove(o);
            if (found) {
                // The task is submitted only when something was removed, while the lock is still
                // held.
                executor.execute(new QueueChangedTask(this));
            }
        }
        return found;
    }
}
