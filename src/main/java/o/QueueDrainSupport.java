package o;

public interface QueueDrainSupport<T, U> {
    boolean isCancelled();

    long getRequested();

    long produced();

    boolean isDone();

    Throwable getError();

    int leave(int i);

    boolean accept(DownstreamSubscriber<? super U> subscriber, T t);
}
