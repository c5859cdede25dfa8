/*
 * Processor step that removes a set of pages from a NativeProcessorConfiguration and returns that
 * same configuration. Every index is checked against the configuration's page count before
 * removePages is called. A single bad index therefore throws before any page is removed.
 */
package app;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;
import com.pspdfkit.internal.jq;

import java.util.Iterator;
import java.util.Set;

public final class PageRemovalTask implements PdfProcessorTask.read {
    private PdfProcessorTask task;
    private Set<Integer> pageIndexes;
    
    @Override
    public final NativeProcessorConfiguration AudioAttributesCompatParcelizer(final NativeProcessorConfiguration nativeProcessorConfiguration) {
        final Set<Integer> pageIndexes = this.pageIndexes;
        final Iterator<Integer> iterator = pageIndexes.iterator();
        while (iterator.hasNext()) {
            final Integer pageIndex = iterator.next();
            // Example: with getPageCount() at 5, indexes 0 to 4 pass, while 5 or -1 throws "Page
            // index 5 isn't within existing page ranges!". A null element also fails, and its
            // message reads "Page index null".
            if (pageIndex == null || pageIndex < 0 || pageIndex >= nativeProcessorConfiguration.getPageCount()) {
                final StringBuilder sb = new StringBuilder("Page index ");
                sb.append(pageIndex);
                sb.append(" isn't within existing page ranges!");
                throw new IllegalArgumentException(sb.toString());
            }
        }
        // This line is reached only after the whole set has been validated.
        nativeProcessorConfiguration.removePages(jq.a(pageIndexes));
        return nativeProcessorConfiguration;
    }
    
    public PageRemovalTask(final PdfProcessorTask task, final Set<Integer> pageIndexes) {
        this.task = task;
        this.pageIndexes = pageIndexes;
    }
}
