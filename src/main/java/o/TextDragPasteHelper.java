/*
 * Both entry points return false to leave the event to the platform, and true when it was
 * consumed. That fallback happens on API 31 or higher, when the view declares no receivable MIME
 * types, or when the action is not handled here. A paste reads the clipboard's primary clip. A
 * drop needs an Activity, found by findActivity, so DropHandler can request drag permissions
 * before delivering the clip. For TextViews, DropHandler also moves the cursor to the drop point.
 */
package o;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

// Below API 31, routes paste menu actions and drop events through the view's content receiver.
final class TextDragPasteHelper {
    // Returns true if the paste action was handed to the content receiver.
    static boolean handlePaste(TextView view, int actionId) {
        // From API 31 the platform does this routing itself, so nothing is done here.
        if (Build.VERSION.SDK_INT >= 31) {
            return false;
        }
        if (ContentReceiverCompat.getReceiveContentMimeTypes(view) == null) {
            return false;
        }
        // android.R.id.paste and android.R.id.pasteAsPlainText
        if (actionId != 16908322 && actionId != 16908337) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService("clipboard");
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        // An empty clipboard still returns true below, so the action is consumed without inserting
        // anything.
        if (clip != null && clip.getItemCount() > 0) {
            // Flags are 0 for a plain paste and 1 only for pasteAsPlainText.
            ReceivedContent.Builder builder = (new ReceivedContent.Builder(clip, 1)).setFlags(actionId == 16908322 ? 0 : 1);
            ContentReceiverCompat.performReceiveContent(view, builder.build());
        }
        return true;
    }

    static boolean handleDrag(View view, DragEvent event) {
        if (Build.VERSION.SDK_INT >= 31) {
            return false;
        }
        // Only drags without local state are handled, such as drags started in other apps.
        if (Build.VERSION.SDK_INT >= 24 && event.getLocalState() == null) {
            if (ContentReceiverCompat.getReceiveContentMimeTypes(view) == null) {
                return false;
            }
            Activity activity = findActivity(view);
            if (activity == null) {
                return false;
            }
            int action = event.getAction();
            // ACTION_DRAG_STARTED: non-TextView views return true to keep getting events for this
            // drag, while TextViews return false.
            if (action == 1) {
                return !(view instanceof TextView);
            }
            // ACTION_DROP is delivered through the matching DropHandler overload.
            if (action == 3) {
                return view instanceof TextView ? TextDragPasteHelper.DropHandler.handleDrop(event, (TextView)view, activity) : TextDragPasteHelper.DropHandler.handleDrop(event, view, activity);
            }
            return false;
        }
        return false;
    }

    static Activity findActivity(View view) {
        Context context = view.getContext();
        // Unwraps base contexts until an Activity is found; a non-wrapper context ends the search
        // with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    static final class DropHandler {
        static boolean handleDrop(DragEvent event, TextView view, Activity activity) {
            // Requested first so content URIs in the dropped clip can be read.
            activity.requestDragAndDropPermissions(event);
            // Position cursor at the drop location before pasting
            int offset = view.getOffsetForPosition(event.getX(), event.getY());
            // Batch edit groups the cursor move and the insertion into one edit.
            view.beginBatchEdit();
            try {
                // The cast assumes the view's text is Spannable, as for editable text.
                Selection.setSelection((Spannable)view.getText(), offset);
                ContentReceiverCompat.performReceiveContent(
                    view, (new ReceivedContent.Builder(event.getClipData(), 3)).build()
                );
            } finally {
                // In finally so the batch is closed even if receiving content throws.
                view.endBatchEdit();
            }
            return true;
        }

        static boolean handleDrop(DragEvent event, View view, Activity activity) {
            activity.requestDragAndDropPermissions(event);
            ContentReceiverCompat.performReceiveContent(
                view, (new ReceivedContent.Builder(event.getClipData(), 3)).build()
            );
            return true;
        }
    }
}
