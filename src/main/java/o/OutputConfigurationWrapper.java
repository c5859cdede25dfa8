/*
 * Wraps a camera2 OutputConfiguration, together with a physical camera id and a deferred flag, in
 * a ConfigurationImpl held as the base class's impl. The getters cast impl back, so they rely on
 * it being a ConfigurationImpl. getOutputConfiguration checks this and throws
 * IllegalArgumentException otherwise.
 */
package o;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import java.util.Objects;

class OutputConfigurationWrapper extends OutputConfigurationBase {

    static final class ConfigurationImpl {
        String physicalCameraId;
        boolean deferred;
        final OutputConfiguration configuration;

        ConfigurationImpl(OutputConfiguration outputConfiguration) {
            this.configuration = outputConfiguration;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof ConfigurationImpl)) {
                return false;
            }
            ConfigurationImpl configurationImpl = (ConfigurationImpl) obj;
            // Value equality over all three fields, so two impls with equal configurations, the
            // same flag and the same id compare equal.
            return Objects.equals(this.configuration, configurationImpl.configuration) && this.deferred == configurationImpl.deferred && Objects.equals(this.physicalCameraId, configurationImpl.physicalCameraId);
        }

        @Override
        public final int hashCode() {
            int hash = this.configuration.hashCode() ^ 31;
            // (hash << 5) - hash equals hash * 31. For example, a configuration hash of 0 gives
            // 31; deferred true then gives 1 ^ 961 = 960; a null id then gives 0 ^ 29760 = 29760.
            hash = (this.deferred ? 1 : 0) ^ ((hash << 5) - hash);
            return (this.physicalCameraId == null ? 0 : this.physicalCameraId.hashCode()) ^ ((hash << 5) - hash);
        }
    }

    /**
     * Accepts any Object as impl, but only a ConfigurationImpl works with the getters below.
     */
    OutputConfigurationWrapper(Object impl) {
        super(impl);
    }

    OutputConfigurationWrapper(Surface surface) {
        this(new ConfigurationImpl(new OutputConfiguration(surface)));
    }

    static OutputConfigurationWrapper wrap(OutputConfiguration outputConfig) {
        return new OutputConfigurationWrapper(new ConfigurationImpl(outputConfig));
    }

    @Override
    public void setPhysicalCameraId(String str) {
        ((ConfigurationImpl) this.impl).physicalCameraId = str;
    }

    @Override
    public String getPhysicalCameraId() {
        return ((ConfigurationImpl) this.impl).physicalCameraId;
    }

    @Override
    public Surface getSurface() {
        return ((OutputConfiguration) getOutputConfiguration()).getSurface();
    }

    @Override
    public Object getOutputConfiguration() {
        if (!(this.impl instanceof ConfigurationImpl)) {
            throw new IllegalArgumentException();
        }
        return ((ConfigurationImpl) this.impl).configuration;
    }
}
