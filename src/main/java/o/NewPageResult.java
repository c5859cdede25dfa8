/*
 * Supplies a page that is already built: requestNewPage hands the page checked and stored by the
 * constructor straight to the callback, without showing any dialog.
 */
package o;

import com.pspdfkit.internal.ik;

public final class NewPageResult implements NewPageSource {
    private final NewPage newPage;

    public NewPageResult(NewPage nativeDocumentEditorPageInfo) {
        ik.a(nativeDocumentEditorPageInfo, "newPage");
        this.newPage = nativeDocumentEditorPageInfo;
    }

    @Override
    public final void requestNewPage(NewPageSource.Callback callback) {
        callback.onNewPageReady(this.newPage);
    }
}
