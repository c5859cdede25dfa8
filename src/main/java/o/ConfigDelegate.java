/*
 * Read-only view over one stored CameraX config for a video capture use case, typed by its video
 * output. Each lookup forwards to the StoredConfig given to the constructor, which getConfig
 * returns. Typed getters turn a named option key into a retrieveOption call, mostly with the
 * caller's fallback, though a few supply fixed fallbacks of their own. VIDEO_OUTPUT_OPTION is the
 * key under which the video output itself is stored.
 */
package o;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.video.VideoOutput;

import java.util.List;
import java.util.Set;

public final class ConfigDelegate<T extends VideoOutput> implements UseCaseOptionSet<VideoCaptureUseCase<T>>, OutputOptionSet, CommonOptionSet {
    /**
     * Option key for the VideoOutput; no typed getter here covers it, so it is read with
     * retrieveOption directly.
     */
    public static final Config.Option<VideoOutput> VIDEO_OUTPUT_OPTION = new ConfigOption<>("camerax.video.VideoCapture.videoOutput", VideoOutput.class, null);
    /**
     * Sole backing store, set once in the constructor, so every method reads the same options.
     */
    private final StoredConfig config;

    @Override
    public final boolean containsOption(Config.Option option) {
        return getConfig().containsOption(option);
    }

    @Override
    public final Config.OptionPriority getOptionPriority(Config.Option option) {
        return getConfig().getOptionPriority(option);
    }

    @Override
    public final int getUseCaseType() {
        // Fixed value, independent of anything in the stored config.
        return 34;
    }

    public ConfigDelegate(StoredConfig storedConfig) {
        this.config = storedConfig;
    }

    @Override
    public final Config getConfig() {
        return this.config;
    }

    @Override
    public final void findOptions(String s, Config.OptionMatcher matcher) {
        getConfig().findOptions(s, matcher);
    }

    @Override
    public final int getOptionalValue() {
        // Falls back to -1 when the option is absent, so an empty config yields -1.
        return retrieveOption(OutputOptionSet.OPTION_OPTIONAL_VALUE, Integer.valueOf(-1)).intValue();
    }

    @Override
    public final UseCaseSetting getUseCaseSetting(UseCaseSetting setting) {
        return retrieveOption(UseCaseOptionSet.OPTION_USE_CASE_SETTING, setting);
    }

    @Override
    public final CaptureSetting.Handler getCaptureHandler(CaptureSetting.Handler handler) {
        return retrieveOption(UseCaseOptionSet.OPTION_CAPTURE_HANDLER, handler);
    }

    @Override
    public final CaptureSetting getCaptureSetting(CaptureSetting setting) {
        return retrieveOption(UseCaseOptionSet.OPTION_CAPTURE_SETTING, setting);
    }

    @Override
    public final android.util.Size getOutputSize(android.util.Size size) {
        return retrieveOption(OutputOptionSet.OPTION_OUTPUT_SIZE, size);
    }

    @Override
    public final SessionConfig getSessionConfig(SessionConfig sessionConfig) {
        return retrieveOption(UseCaseOptionSet.OPTION_SESSION_CONFIG, sessionConfig);
    }

    @Override
    public final android.util.Size getDefaultOutputSize(android.util.Size size) {
        return retrieveOption(OutputOptionSet.OPTION_DEFAULT_OUTPUT_SIZE, size);
    }

    @Override
    public final Set getPriorities(Config.Option option) {
        return getConfig().getPriorities(option);
    }

    @Override
    public final SessionConfig.RemoteActionCompatParcelizer getSessionConfigHandler(SessionConfig.RemoteActionCompatParcelizer handler) {
        return retrieveOption(UseCaseOptionSet.OPTION_SESSION_CONFIG_HANDLER, handler);
    }

    @Override
    public final List getOutputSizes(List list) {
        return retrieveOption(OutputOptionSet.OPTION_OUTPUT_SIZES, list);
    }

    @Override
    public final int getUseCaseValue() {
        // An absent option gives the boxed default 0, which intValue unboxes.
        return retrieveOption(UseCaseOptionSet.OPTION_USE_CASE_VALUE, Integer.valueOf(0)).intValue();
    }

    @Override
    public final int getRequiredValue() {
        // Uses the lookup without a fallback; check hasRequiredValue first, because a null result
        // would make intValue throw NullPointerException.
        return retrieveOption(OutputOptionSet.OPTION_REQUIRED_VALUE).intValue();
    }

    @Override
    public final String getName(String s) {
        return retrieveOption(NamedOptionSet.OPTION_NAME, s);
    }

    @Override
    public final android.util.Size getMaxOutputSize(android.util.Size size) {
        return retrieveOption(OutputOptionSet.OPTION_MAX_OUTPUT_SIZE, size);
    }

    @Override
    public final int getOutputValue(int i) {
        // The caller's int is boxed as the fallback, so getOutputValue(5) returns 5 when the
        // option is unset.
        return retrieveOption(OutputOptionSet.OPTION_OUTPUT_VALUE, Integer.valueOf(i)).intValue();
    }

    @Override
    public final UseCase.IconCompatParcelizer getUseCaseListener(UseCase.IconCompatParcelizer listener) {
        return retrieveOption(UseCaseListenerOptionSet.OPTION_USE_CASE_LISTENER, listener);
    }

    @Override
    public final boolean hasRequiredValue() {
        // Tests the same key that getRequiredValue reads, so it can guard that call.
        return containsOption(OutputOptionSet.OPTION_REQUIRED_VALUE);
    }

    @Override
    public final Set listOptions() {
        return getConfig().listOptions();
    }

    @Override
    public final <ValueT> ValueT retrieveOption(Config.Option<ValueT> option) {
        return getConfig().retrieveOption(option);
    }

    @Override
    public final <ValueT> ValueT retrieveOption(Config.Option<ValueT> option, ValueT defaultValue) {
        // Typed getters with a fallback route through here, leaving the absent-option case to the
        // stored config.
        return getConfig().retrieveOption(option, defaultValue);
    }

    @Override
    public final <ValueT> ValueT retrieveOptionWithPriority(Config.Option<ValueT> option, Config.OptionPriority priority) {
        return getConfig().retrieveOptionWithPriority(option, priority);
    }
}
