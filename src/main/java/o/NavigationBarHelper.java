package o;

import com.prirero.android.models.actions.NavigationBarAction;

/**
 * Runs the app script of a navigation bar button (the primary or the secondary action of the bar), as
 * NavFragment.handleNavigationAction does for a screen's own bar, without screen parameters: an action already
 * running is not started again.
 */
public final class NavigationBarHelper {

    private NavigationBarHelper() {
    }

    public static void performPrimaryAction(NavigationBarAction action) {
        perform(action);
    }

    public static void performSecondaryAction(NavigationBarAction action) {
        perform(action);
    }

    private static void perform(final NavigationBarAction action) {
        if (action == null || action.isExecuting()) {
            return;
        }
        action.setExecuting(true);
        AppServices.appScriptsExecutor().executeAppScript(action, null).invokeOnCompletion(cause -> {
            action.setExecuting(false);
            return kotlin.Unit.INSTANCE;
        });
    }
}
