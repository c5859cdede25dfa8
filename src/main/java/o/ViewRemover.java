/*
 * Removes a DetachableView from the ViewGroup held in its parentGroup field when run; a null
 * parentGroup makes the call do nothing.
 */
package o;

import android.view.ViewGroup;

public final class ViewRemover implements java.lang.Runnable {
    private DetachableView view;

    public ViewRemover(DetachableView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        DetachableView view = this.view;
        ViewGroup group = view.parentGroup;
        if (group != null) {
            group.removeView(view);
        }
    }

}
