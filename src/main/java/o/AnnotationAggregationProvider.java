package o;

import com.pspdfkit.configuration.annotations.AnnotationAggregationStrategy;

/**
 * Common methods shared by all options types that can provide an {@link AnnotationAggregationStrategy}.
 */
public interface AnnotationAggregationProvider extends BaseOptions {

    /**
     * Return the {@link AnnotationAggregationStrategy} of these options.
     */
    AnnotationAggregationStrategy getAnnotationAggregationStrategy();
}
