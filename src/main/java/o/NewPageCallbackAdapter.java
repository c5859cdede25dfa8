/*
 * Adapts the new-page dialog's listener to NewPageSource.Callback. The no-argument method maps to
 * onCancelled and the page method maps to onNewPageReady, with nothing else done.
 */
package o;

import com.pspdfkit.document.editor.page.NewPageDialog;

final class NewPageCallbackAdapter implements NewPageDialog.AudioAttributesCompatParcelizer {
    private NewPageSource.Callback callback;

    NewPageCallbackAdapter(NewPageSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void AudioAttributesCompatParcelizer() {
        this.callback.onCancelled();
    }

    @Override
    public final void RemoteActionCompatParcelizer(NewPage nativeDocumentEditorPageInfo) {
        this.callback.onNewPageReady(nativeDocumentEditorPageInfo);
    }
}
