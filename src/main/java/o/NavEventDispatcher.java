package o;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

/**
 * Runs the targets of the events of one type (all events when the type is null): each target is
 * rendered with the values and sent to the activity's function receiver.
 */
public final class NavEventDispatcher {

    private NavEventDispatcher() {
    }

    public static void dispatch(List<NavEvent> events, NavEvent.NavEventType type, RenderValues values, Context context) {
        if (events == null) {
            return;
        }
        for (NavEvent event : events) {
            if (event != null && (type == null || event.getType() == type)) {
                Intent intent = new Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION");
                intent.putExtra("target", TemplateRenderer.render(event.getTarget(), values));
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }
    }
}
