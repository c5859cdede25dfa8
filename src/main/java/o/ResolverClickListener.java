/*
 * Forwards every click to ResolverView.handleClick with the view stored at construction; the
 * clicked View argument is ignored.
 */
package o;

import android.view.View;

public final class ResolverClickListener implements View.OnClickListener {
    private ResolverView instance;
    
    public ResolverClickListener(ResolverView instance) {
        this.instance = instance;
    }
    
    
    @Override
    final public void onClick(View v) {
        ResolverView.handleClick(this.instance);
    }
}
