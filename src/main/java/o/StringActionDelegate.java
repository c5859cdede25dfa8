/*
 * Accessibility delegate that builds one action from a string resource once, then adds it to the
 * host's node info each time the node is initialized.
 */
package o;

import android.content.Context;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;

final class StringActionDelegate extends AccessibilityDelegateCompat {

    private final NodeInfoCompat.Action action;

    public StringActionDelegate(Context context, int stringRes) {
        // 16 is the accessibility click action id
        action = new NodeInfoCompat.Action(16, context.getString(stringRes));
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoCompat info) {
        // Runs the default initialization first, so the action is added to fully populated node
        // info.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(action);
    }
}
