/*
 * Builds a DocumentProcessing.Processor from seven injected providers, one per Processor
 * constructor argument. The constructor only stores the providers, so nothing is resolved until
 * get() runs. Each get() call asks every provider again and returns a new Processor. Repeated
 * calls therefore share an instance only when a provider itself returns the same object.
 */
package o;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ComponentFactory implements Injection.ProviderFactory<DocumentProcessing.Processor> {
    private final InstanceProvider<Context> contextProvider;
    private final InstanceProvider<DrawScheduler> drawSchedulerProvider;
    private final InstanceProvider<FileModifier> fileModifierProvider;
    private final InstanceProvider<NetworkModifier> networkModifierProvider;
    private final InstanceProvider<Executor> ocrExecutorProvider;
    private final InstanceProvider<OcrModule> ocrModuleProvider;
    private final InstanceProvider<PdfSettings> pdfConfigurationProvider;

    public ComponentFactory(InstanceProvider<Context> contextProvider, InstanceProvider<PdfSettings> pdfConfigurationProvider, InstanceProvider<NetworkModifier> networkModifierProvider, InstanceProvider<FileModifier> fileModifierProvider, InstanceProvider<Executor> ocrExecutorProvider, InstanceProvider<DrawScheduler> drawSchedulerProvider, InstanceProvider<OcrModule> ocrModuleProvider) {
        this.contextProvider = contextProvider;
        this.pdfConfigurationProvider = pdfConfigurationProvider;
        this.networkModifierProvider = networkModifierProvider;
        this.fileModifierProvider = fileModifierProvider;
        this.ocrExecutorProvider = ocrExecutorProvider;
        this.drawSchedulerProvider = drawSchedulerProvider;
        this.ocrModuleProvider = ocrModuleProvider;
    }

    @Override
    public final DocumentProcessing.Processor get() {
        return new DocumentProcessing.Processor(this.contextProvider.get(), this.pdfConfigurationProvider.get(), this.networkModifierProvider.get(), this.fileModifierProvider.get(), this.ocrExecutorProvider.get(), this.drawSchedulerProvider.get(), this.ocrModuleProvider.get());
    }
}
