package o;

import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

public interface ExecutorConfig extends ConfigSource {
    /**
     * Holds an Executor under this key string.
     */
    public static final Config.Option<Executor> IO_EXECUTOR = new ConfigOption<>("camerax.core.io.ioExecutor", Executor.class, null);
}
