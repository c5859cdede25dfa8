/*
 * Converts a burn flag into an annotation processing mode for the superclass: true selects PRINT
 * and false selects DELETE, over the given page ranges.
 */
package o;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.processor.PdfProcessorTask;

import java.util.List;

public class AnnotationModeConfig extends AnnotationProcessingOptions {
    public AnnotationModeConfig(boolean shouldBurn, List<Range> pageRanges) {
        super(shouldBurn ? PdfProcessorTask.AnnotationProcessingMode.PRINT : PdfProcessorTask.AnnotationProcessingMode.DELETE, pageRanges);
    }

    public AnnotationModeConfig(AnnotationProcessingOptions task) {
        super(task);
    }
}
