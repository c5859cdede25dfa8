/*
 * Extends the CameraX Config interface by redeclaring its option listing, lookup and priority
 * methods, and adds asConfig to obtain a Config object.
 */
package o;

import androidx.camera.core.impl.Config;

import java.util.Set;

public interface OptionConfig extends Config {
    @Override
    Set<Option<?>> listOptions();

    @Override
    boolean containsOption(Option<?> option);

    @Override
    <ValueT> ValueT retrieveOption(Option<ValueT> option);

    /**
     * This form returns valueIfMissing instead of failing when the option is absent.
     */
    @Override
    <ValueT> ValueT retrieveOption(Option<ValueT> option, ValueT valueIfMissing);

    @Override
    OptionPriority getOptionPriority(Option<?> option);

    Config asConfig();
}
