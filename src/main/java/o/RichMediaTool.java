/*
 * Annotation type handler that passes its constructor arguments unchanged to its superclass and
 * reports RICHMEDIA as its type.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public class RichMediaTool extends AnnotationTypeHandler
{
    public RichMediaTool(final q1 source, final boolean b, final String s) {
        super(source, b, s);
    }
    
    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.RICHMEDIA;
    }
}
