// Stand-in for PSPDFKit (not served here): how annotations are grouped in the annotation list (com.pspdfkit.configuration.annotations.AnnotationAggregationStrategy); the code names no constant.
package com.pspdfkit.configuration.annotations;

public enum AnnotationAggregationStrategy {
}
