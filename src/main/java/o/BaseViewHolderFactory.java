/*
 * Lazily builds two cached holders, one for icons and one for remote actions, through subclass
 * factory methods, and passes lifecycle calls on to both. Each public method first creates any
 * holder that is still null, so whichever method runs first triggers creation. A factory that
 * returns null leaves that holder null: it is skipped and creation is tried again on the next
 * call. Subclasses supply the view type and the concrete icon, action and text views.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class BaseViewHolderFactory {
  public ViewRecycler viewRecycler;
  private CachedViewHolder iconHolder;
  private CachedViewHolder remoteActionHolder;

  public abstract int getViewType();

  /**
   * The icon holder is handled before the remote-action holder, and recycle reaches a holder only
   * if its factory returned non-null.
   */
  public final void recycleAll() {
    if (iconHolder == null) {
      iconHolder = createIconHolder();
    }
    if (iconHolder != null) {
      if (iconHolder == null) {
        iconHolder = createIconHolder();
      }
      iconHolder.recycle();
    }
    if (remoteActionHolder == null) {
      remoteActionHolder = createRemoteHolder();
    }
    if (remoteActionHolder != null) {
      if (remoteActionHolder == null) {
        remoteActionHolder = createRemoteHolder();
      }
      remoteActionHolder.recycle();
    }
  }

  /**
   * Same order and null handling as recycleAll, but ends each holder's use with release instead.
   */
  public final void releaseAll() {
    if (iconHolder == null) {
      iconHolder = createIconHolder();
    }
    if (iconHolder != null) {
      if (iconHolder == null) {
        iconHolder = createIconHolder();
      }
      iconHolder.release();
    }
    if (remoteActionHolder == null) {
      remoteActionHolder = createRemoteHolder();
    }
    if (remoteActionHolder != null) {
      if (remoteActionHolder == null) {
        remoteActionHolder = createRemoteHolder();
      }
      remoteActionHolder.release();
    }
  }

  /**
   * ensureHolders and prepareHolders only create missing holders and never touch existing ones, so
   * calling either earlier moves creation cost out of the recycle and release paths.
   */
  public final void ensureHolders() {
    if (iconHolder == null) {
      iconHolder = createIconHolder();
    }
    if (iconHolder != null) {
      if (iconHolder == null) {
        iconHolder = createIconHolder();
      }
    }
    if (remoteActionHolder == null) {
      remoteActionHolder = createRemoteHolder();
    }
    if (remoteActionHolder != null) {
      if (remoteActionHolder == null) {
        remoteActionHolder = createRemoteHolder();
      }
    }
  }

  public final void prepareHolders() {
    if (iconHolder == null) {
      iconHolder = createIconHolder();
    }
    if (iconHolder != null) {
      if (iconHolder == null) {
        iconHolder = createIconHolder();
      }
    }
    if (remoteActionHolder == null) {
      remoteActionHolder = createRemoteHolder();
    }
    if (remoteActionHolder != null) {
      if (remoteActionHolder == null) {
        remoteActionHolder = createRemoteHolder();
      }
    }
  }

  /**
   * May return null, in which case every caller skips the icon holder.
   */
  protected abstract CachedViewHolder createIconHolder();

  public abstract View createIconViewImpl();

  public abstract View createActionViewImpl(ViewGroup viewGroup);

  public abstract TextView createTextViewImpl();

  protected abstract CachedViewHolder createRemoteHolder();
}
