package app;

/**
 * Writes a TopicOperationQueue back to its preferences after a change: every topic followed by the
 * separator, the form TopicOperationQueue.create reads back.
 */
final class QueueChangedTask implements Runnable {
    private final TopicOperationQueue owner;

    QueueChangedTask(TopicOperationQueue owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StringBuilder joined = new StringBuilder();
        synchronized (owner.queue) {
            for (String topic : owner.queue) {
                joined.append(topic).append(owner.separator);
            }
        }
        owner.preferences.edit().putString(owner.key, joined.toString()).commit();
    }
}
