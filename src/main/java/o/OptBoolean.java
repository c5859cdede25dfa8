/*
 * Configures a native PDF processor to adjust stroking colors over a stored page range. When asked
 * for its configuration, it passes the native configuration and start page to a static
 * PdfProcessorTask method, then requests a page-color adjustment from startPage to endPage and
 * returns the configuration.
 */
package o;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativePageColorOptions;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

import java.util.EnumSet;

public final class OptBoolean implements PdfProcessorTask.read {
    private PdfProcessorTask task;
    private int startPage;
    private int endPage;

    public OptBoolean(PdfProcessorTask task, int startPage, int endPage) {
        this.task = task;
        this.startPage = startPage;
        this.endPage = endPage;
    }

    @Override
    public final NativeProcessorConfiguration AudioAttributesCompatParcelizer(NativeProcessorConfiguration nativeConfig) {
        int startPage = this.startPage;
        int endPage = this.endPage;
        PdfProcessorTask.RemoteActionCompatParcelizer(nativeConfig, startPage);

        // The set has a single element, so only stroking colors are adjusted, not other color
        // kinds.
        EnumSet<NativePageColorOptions> targets = EnumSet.of(NativePageColorOptions.STROKING);
        nativeConfig.adjustPageColors(startPage, endPage, targets);

        // The same object passed in is returned, now changed, not a new configuration.
        return nativeConfig;
    }
}
