package o;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class OutputDecorator {
    private static final int CORE_POOL_SIZE;
    private static final int MAXIMUM_POOL_SIZE;
    private static final ThreadFactory threadFactory;
    private static final BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>(256);
    //region static constructor
    static {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = Math.max(cpuCount, 3);
        MAXIMUM_POOL_SIZE = Math.max(cpuCount << 1, 5);

        threadFactory = new ThreadFactory() {
            private final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                getHandlerInstantiator.debug("Threads: actives: " + threadPoolExecutor.getActiveCount() + ", pool size: "
                        + threadPoolExecutor.getPoolSize());

                return new Thread(r, "AsyncTask #" + this.threadNumber.getAndIncrement());
            }
        };

        ensureThreadPoolExecutor();
    }
    //endregion

    //region Static methods

    private static final Executor SERIAL_EXECUTOR = new SerialExecutor();
    private static ThreadPoolExecutor threadPoolExecutor;

    /**
     * Returns the shared thread pool.
     *
     * @return Executor
     */
    public static Executor getThreadPoolExecutor() {
        return threadPoolExecutor;
    }

    /**
     * Serial executor that guarantees that executed tasks are executed one-at-a-time.
     *
     * @return Executor
     */
    public static Executor getSerialExecutor() {
        return SERIAL_EXECUTOR;
    }


    public static void ensureThreadPoolExecutor() {
        if ((threadPoolExecutor == null) || threadPoolExecutor.isShutdown()) {
            threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                    MAXIMUM_POOL_SIZE, 1, TimeUnit.SECONDS, poolWorkQueue, threadFactory, new RejectedHandler("App"));
        }
    }

    public static void shutdown() throws InterruptedException {
        threadPoolExecutor.shutdownNow();
        threadPoolExecutor.awaitTermination(1, TimeUnit.SECONDS);
    }
    //endregion

    //region Private implementation

    /// Handler used when the background thread pool's work queue is full.
    static final class RejectedHandler implements RejectedExecutionHandler {
        private String name;

        /// Initialize the handler.
        ///
        /// - parameter name: The name for the background queue to be quoted in the log.
        private RejectedHandler(String name) {
            this.name = name;
        }

        /// Clears the work queue and restarts the thread pool. A serial task that is dropped is run on the
        /// new pool, since the serial executor waits for it before it runs the next one.
        @Override
        public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
            getHandlerInstantiator.warn(name + " executor's work queue is full. Re-starting event", new Object[0]);
            Runnable serial;
            synchronized (SERIAL_EXECUTOR) {
                serial = ((SerialExecutor) SERIAL_EXECUTOR).active;
            }
            if (serial != task && !poolWorkQueue.contains(serial)) {
                serial = null;
            }
            // here we just clear the work queue and reinitialize the thread pool.
            poolWorkQueue.clear();
            try {
                shutdown();
            } catch (InterruptedException e) {
                getHandlerInstantiator.error(e, "Unable to shutdown executors");
            }
            ensureThreadPoolExecutor();
            if (serial != null) {
                threadPoolExecutor.execute(serial);
            }
        }

    }

    static final class SerialExecutor implements Executor {
        private ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        private Runnable active;

        @Override
        public void execute(Runnable command) {
            final SerialExecutor serialExecutor = this;
            synchronized (this) {
                this.tasks.offer(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            command.run();
                        } finally {
                            serialExecutor.scheduleNext();
                        }
                    }
                });

                if (this.active == null) {
                    scheduleNext();
                }
            }
        }

        protected void scheduleNext() {
            synchronized (this) {
                active = tasks.poll();
                if (active != null) {
                    threadPoolExecutor.execute(active);
                }
            }
        }
    }


    //endregion
}
