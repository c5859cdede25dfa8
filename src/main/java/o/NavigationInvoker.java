/*
 * Callback that, when invoked, forwards the stored navigation action to the fragment hosting the
 * stored view and returns Unit.
 */
package o;

import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.ui.views.BlocksFragmentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationInvoker implements Function0 {
   private BlocksFragmentView view;
   private NavigationBarAction action;

   public final Object invoke() {
      // The host fragment must be a BlocksNavFragment; any other host makes this cast throw
      // ClassCastException.
      BlocksNavFragment fragment = (BlocksNavFragment)this.view.hostFragment;
      NavigationBarAction navigationAction = this.action;
      fragment.handleNavigationAction(navigationAction);
      return Unit.INSTANCE;
   }

   public NavigationInvoker(BlocksFragmentView view, NavigationBarAction action) {
      this.view = view;
      this.action = action;
   }
}
