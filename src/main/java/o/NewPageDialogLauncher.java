/*
 * Supplies a new page by showing the new-page dialog with a stored size, item list and flag. The
 * adapter passes the dialog's outcome to the caller's callback. When no dialog can be shown, the
 * callback is cancelled at once instead.
 */
package o;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.document.editor.page.NewPageDialog;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.Size;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public final class NewPageDialogLauncher implements NewPageSource {
    /**
     * Held weakly so the launcher does not keep the fragment manager alive; once the manager is
     * collected, every request is cancelled.
     */
    private final WeakReference<FragmentManager> fragmentManagerRef;
    private final boolean enabled;
    private final List<NativeItemHolder> items;
    private final Size size;

    @Override
    public final void requestNewPage(NewPageSource.Callback callback) {
        ik.a(callback, "callback");

        FragmentManager fragmentManager = this.fragmentManagerRef.get();
        // The dialog opens only when the manager still exists and its IconCompatParcelizer flag is
        // false; either failing case reaches onCancelled, so the caller is not left waiting.
        if (fragmentManager != null && !fragmentManager.IconCompatParcelizer) {
            NewPageDialog.show(fragmentManager, this.size, this.items, this.enabled, new NewPageCallbackAdapter(callback));
        } else {
            callback.onCancelled();
        }

    }

    public NewPageDialogLauncher(FragmentManager fragmentManager, Size size) {
        this(fragmentManager, size, null);
    }

    private NewPageDialogLauncher(FragmentManager fragmentManager, Size size, List<NativeItemHolder> items) {
        this(fragmentManager, size, items, (byte) 0);
    }

    private NewPageDialogLauncher(FragmentManager fragmentManager, Size size, List<NativeItemHolder> items, byte b) {
        ik.a(fragmentManager, "fragmentManager");

        this.fragmentManagerRef = new WeakReference<>(fragmentManager);
        this.size = size;
        // A null list becomes an empty one, so the dialog never receives null items.
        if (items == null) {
            items = Collections.emptyList();
        }
        this.items = items;
        this.enabled = false;
    }
}
