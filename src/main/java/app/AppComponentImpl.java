/*
 * Builds an object graph out of providers and hands out two roots, an AppRuntime and an
 * EventStore. ComponentBuilder first takes a non-null Context. Its build method then loads a class
 * whose name is assembled from a byte table, checks that the context was set and creates the
 * component. The constructor wires each provider in dependency order, and later providers receive
 * earlier fields, so a single event-store provider is shared by the work-scheduler, scheduler,
 * uploader and initializer providers. The two getters call get on the runtime provider and on the
 * event-store provider.
 */
package app;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.Executor;

final class AppComponentImpl extends AppComponent {
    /**
     * Holds the DefaultSchedulerProvider, which only AppRuntimeProvider consumes.
     */
    private Provider<Scheduling.Scheduler> addOnItemTouchProvider;
    /**
     * Wraps BackendRegistryProvider and is shared by the scheduler and uploader providers.
     */
    private Provider absorbProvider;
    private Provider<Executor> executorProvider;
    /**
     * Holds WorkSchedulerProvider, which is built on the event store and passed on to the
     * scheduler, uploader and initializer providers.
     */
    private Provider<WorkScheduler> clearOldPositionsProvider;
    private Provider<Context> contextProvider;
    /**
     * Holds SchemaManagerProvider; only EventStoreProvider consumes it.
     */
    private Provider drawChildProvider;
    /**
     * Event-store provider that getEventStore returns and that four other providers receive.
     */
    private Provider<PersistentEventStore> scrollProvider;
    private Provider<Uploading.Uploader> defaultOnMeasureProvider;
    private Provider<WorkInitializer> clearOnScrollListenersProvider;
    /**
     * Root provider that getRuntime returns.
     */
    private Provider<AppRuntime> flagsProvider;

    static final class ComponentBuilder implements AppComponent.Builder {
        public static final int ENCODING_CONSTANT = 14;
        private static byte[] encoded = {30, -112, 121, -48, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4};
        private Context context;

        /**
         * Each call creates a new component, and any Throwable from class loading or the context
         * check, checked or not, leaves unchanged through sneakyThrow.
         */
        @Override
        public final AppComponent build() {
            try {
                Context context = this.context;
                byte[] source = encoded;
                byte[] decoded = new byte[23];
                byte next = 4;
                // Decodes the embedded byte sequence into the name passed to Class.forName
                decode: {
                    int index;
                    int value;
                    int count;
                    if (source == null) {
                        index = 4;
                        value = 23;
                        count = 0;
                    } else {
                        // The first output byte is fixed at 97, and the source is read from index
                        // 4 onward.
                        value = 97;
                        int position = 0;
                        count = position + 1;
                        decoded[position] = (byte) value;
                        if (count == 23) {
                            break decode;
                        }
                        byte current = source[next];
                        index = next;
                        next = current;
                    }
                    // Each later byte is the running int value minus the current source byte minus
                    // 8; only the stored copy is cast to byte. The loop stops once 23 bytes are
                    // written, so source indices 4 through 25 are read and the first four are
                    // never read.
                    while (true) {
                        index++;
                        int position = count;
                        value = value + -next - 8;
                        count = position + 1;
                        decoded[position] = (byte) value;
                        if (count == 23) {
                            break;
                        }
                        next = source[index];
                    }
                }
                // new String(byte[], int) puts 0 in each char's high byte, so each byte maps to
                // exactly one char; if the class is missing, ClassNotFoundException is thrown
                // here, before the context check.
                Class<?> componentClass = Class.forName(new String(decoded, 0));
                // The loaded class is used only for the name in this error message.
                if (context == null) {
                    throw new IllegalStateException(componentClass.getCanonicalName() + " must be set");
                }
                // Passes the field rather than the local copy; both hold the same reference at
                // this point.
                return new AppComponentImpl(this.context, (byte) 0);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public final AppComponent.Builder context(Context context) {
            // Null is rejected at once, so the null check in build fires only when this method was
            // never called.
            Objects.requireNonNull(context);
            this.context = context;
            return this;
        }

        private ComponentBuilder() {
        }

        /**
         * The byte argument is ignored; the constructor only delegates to the private one.
         */
        ComponentBuilder(byte b) {
            this();
        }

        /**
         * The cast to T is erased at run time and T is inferred as RuntimeException at the call
         * site, so a checked exception escapes with no throws clause and the caller's return is
         * never reached.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * The byte argument is ignored; the constructor only delegates to the private one.
     */
    AppComponentImpl(Context context, byte b) {
        this(context);
    }

    private AppComponentImpl(Context context) {
        // The shared executor provider is reused as is when it is already a CachingProvider and
        // wrapped otherwise, so it is never wrapped twice.
        Provider serializer = ExecutorModule.Holder.INSTANCE;
        Objects.requireNonNull(serializer);
        this.executorProvider = serializer instanceof CachingProvider ? serializer : new CachingProvider(serializer);
        Objects.requireNonNull(context, "instance cannot be null");
        // A null context stops construction here with "instance cannot be null".
        this.contextProvider = new InstanceProvider(context);
        WallClockModule wallClock = WallClockModule.Holder.INSTANCE;
        UptimeClockModule uptimeClock = UptimeClockModule.Holder.INSTANCE;
        CreationContextProvider creationContextProvider = new CreationContextProvider(this.contextProvider, wallClock, uptimeClock);
        BackendRegistryProvider backendRegistryProvider = new BackendRegistryProvider(this.contextProvider, creationContextProvider);
        this.absorbProvider = new CachingProvider<>(backendRegistryProvider);
        DatabaseNameModule databaseName = DatabaseNameModule.Holder.INSTANCE;
        SchemaVersionModule schemaVersion = SchemaVersionModule.Holder.INSTANCE;
        this.drawChildProvider = new SchemaManagerProvider(this.contextProvider, databaseName, schemaVersion);
        WallClockModule wallClock2 = WallClockModule.Holder.INSTANCE;
        UptimeClockModule uptimeClock2 = UptimeClockModule.Holder.INSTANCE;
        StoreConfigModule storeConfig = StoreConfigModule.Holder.INSTANCE;
        EventStoreProvider eventStoreProvider = new EventStoreProvider(wallClock2, uptimeClock2, storeConfig, this.drawChildProvider);
        this.scrollProvider = new CachingProvider<>(eventStoreProvider);
        WallClockModule wallClock3 = WallClockModule.Holder.INSTANCE;
        SchedulerConfigProvider schedulerConfigProvider = new SchedulerConfigProvider(wallClock3);
        UptimeClockModule uptimeClock3 = UptimeClockModule.Holder.INSTANCE;
        // Needs scrollProvider to be assigned already; if these steps were reordered, a null field
        // would be passed in.
        this.clearOldPositionsProvider = new WorkSchedulerProvider(this.contextProvider,
                (Provider) this.scrollProvider, schedulerConfigProvider, uptimeClock3);
        Provider eventStore = this.scrollProvider;
        // The same event-store provider fills two argument slots, as it also does for the uploader
        // and initializer providers.
        this.addOnItemTouchProvider = new DefaultSchedulerProvider(this.executorProvider,
                this.absorbProvider, this.clearOldPositionsProvider, eventStore, eventStore);
        Provider<PersistentEventStore> storeProvider = this.scrollProvider;
        WallClockModule wallClock4 = WallClockModule.Holder.INSTANCE;
        this.defaultOnMeasureProvider = new UploaderProvider(this.contextProvider,
                this.absorbProvider, (Provider) storeProvider, this.clearOldPositionsProvider,
                this.executorProvider, (Provider) storeProvider, wallClock4);
        Provider<PersistentEventStore> storeProvider2 = this.scrollProvider;
        this.clearOnScrollListenersProvider = new InitializerProvider(this.executorProvider,
                (Provider) storeProvider2, this.clearOldPositionsProvider,
                (Provider) storeProvider2);
        WallClockModule wallClock5 = WallClockModule.Holder.INSTANCE;
        UptimeClockModule uptimeClock4 = UptimeClockModule.Holder.INSTANCE;
        // Created last because it needs the scheduler, uploader and initializer providers, and it
        // is wrapped before being stored.
        AppRuntimeProvider runtimeProvider = new AppRuntimeProvider(wallClock5, uptimeClock4,
                (Provider) this.addOnItemTouchProvider, this.defaultOnMeasureProvider,
                this.clearOnScrollListenersProvider);
        this.flagsProvider = new CachingProvider<>(runtimeProvider);
    }

    @Override
    final AppRuntime getRuntime() {
        return this.flagsProvider.get();
    }

    @Override
    final EventStore getEventStore() {
        return this.scrollProvider.get();
    }
}
