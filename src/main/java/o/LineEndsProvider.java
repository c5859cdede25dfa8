/*
 * Read side of line-end configuration: the default start and end pair, and the list of selectable
 * line ends.
 */
package o;

import com.pspdfkit.annotations.LineEndType;

import java.util.List;

public interface LineEndsProvider extends AnnotationConfiguration {
   CategoryRowPair<LineEndType, LineEndType> getDefaultLineEnds();

   List<LineEndType> getAvailableLineEnds();

   public interface Setter<T> extends AnnotationConfiguration.Builder<T> {
      T setDefaultLineEnds(CategoryRowPair<LineEndType, LineEndType> lineEnds);
   }
}
