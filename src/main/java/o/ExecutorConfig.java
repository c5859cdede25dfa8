/*
 * Declares the typed option key under which a camera config stores its I/O Executor.
 */
package o;

import androidx.camera.core.impl.ReadableConfig;

import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

public interface ExecutorConfig extends ReadableConfig {
    public static final Config.Option<Executor> IO_EXECUTOR = Config.Option.create("camerax.core.io.ioExecutor", Executor.class);
}
