/*
 * Click handler bound to one PageLayoutMode at construction; each click asks the controller to
 * switch to that mode, so one listener instance is needed per mode option.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.page.PageLayoutMode;

public final class PageLayoutClickListener implements View.OnClickListener {
    private PageLayoutController controller;
    private PageLayoutMode mode;

    @Override
    public final void onClick(View view) {
        this.controller.setPageLayoutMode(this.mode);
    }

    public PageLayoutClickListener(PageLayoutController pageLayoutController, PageLayoutMode pageLayoutMode) {
        this.controller = pageLayoutController;
        this.mode = pageLayoutMode;
    }
}
