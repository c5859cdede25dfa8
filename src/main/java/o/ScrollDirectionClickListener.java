/*
 * Click handler bound to one fixed page scroll direction: each click on any view it is attached to
 * passes that stored direction to the listener's onDirectionSelected.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.page.PageScrollDirection;

public final class ScrollDirectionClickListener implements View.OnClickListener {

    private PageScrollDirectionListener listener;
    private PageScrollDirection direction;

    public ScrollDirectionClickListener(PageScrollDirectionListener listener, PageScrollDirection direction) {
        this.listener = listener;
        this.direction = direction;
    }

    @Override
    public final void onClick(View v) {
        listener.onDirectionSelected(direction);
    }
}
