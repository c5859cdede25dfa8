/*
 * Forwards page events to the controller's bound views. A page change sets the page view's current
 * index, and a page update hands a PageUpdatedAction with the document and index to viewsHolder.
 */
package o;

final class PageEventListener extends DocumentListenerBase {
    private DocumentViewController controller;

    PageEventListener(DocumentViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onPageChanged(DocumentHandle document, int pageIndex) {
        this.controller.viewsHolder.a((views) -> {
            views.pageView.setCurrentPageIndex(pageIndex);
        });
    }

    @Override
    public final void onPageUpdated(DocumentHandle document, int pageIndex) {
        this.controller.viewsHolder.a(new PageUpdatedAction(document, pageIndex));
    }
}
