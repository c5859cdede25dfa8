package o;

import com.pspdfkit.annotations.configuration.AnnotationProperty;

import java.util.EnumSet;

/**
 * Read-only set of editing options for annotations. Instances come from Builder.build.
 */
public interface AnnotationEditingConfig {

    /**
     * Whether the z-index of annotations can be edited.
     */
    boolean isZIndexEditingEnabled();

    /**
     * The annotation properties supported by this configuration.
     */
    EnumSet<AnnotationProperty> getSupportedProperties();

    /**
     * Whether default values are forced.
     */
    boolean getForceDefaults();

    interface Builder<T> {
        AnnotationEditingConfig build();
    }
}
