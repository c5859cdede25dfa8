/*
 * Abstract mode base that forwards its owner, flag and name unchanged to the ModeBase constructor,
 * adding nothing else.
 */
package o;

import com.pspdfkit.annotations.MediaWindowType;
import com.pspdfkit.internal.q1;

public abstract class AnnotationModeBase extends ModeBase {
  
  AnnotationModeBase(final q1 owner, final boolean flag, final String name) {
    super(owner, flag, name);
  }
  
  static {
    MediaWindowType type = MediaWindowType.USE_ANNOTATION_RECTANGLE;
  }
}
