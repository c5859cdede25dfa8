/*
 * Contract for looking up annotation managers by tool, by tool plus variant, or by annotation
 * type, each returned as the caller-supplied manager class, and for asking whether z-index editing
 * or a given annotation property is supported.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public interface AnnotationToolProvider {

    <T extends AnnotationManager> T get(AnnotationTool tool, Class<T> annotationManagerClass);

    <T extends AnnotationManager> T get(AnnotationTool tool, AnnotationToolVariant variant, Class<T> annotationManagerClass);

    <T extends AnnotationManager> T get(AnnotationType annotationType, Class<T> annotationManagerClass);

    boolean isZIndexEditingSupported(AnnotationType annotationType);

    boolean isAnnotationPropertySupported(AnnotationType annotationType, AnnotationProperty property);

    /**
     * Property support can be asked per annotation type or per creation tool and variant, so
     * callers that only know the active tool need not resolve a type first.
     */
    boolean isAnnotationPropertySupported(AnnotationTool creationMode, AnnotationToolVariant variant, AnnotationProperty property);
}
