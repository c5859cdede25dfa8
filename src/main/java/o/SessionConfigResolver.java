/*
 * Groups helpers that share no state. The top-level resolver passes a future's completer to a
 * SessionConfigUpdater posted to the camera control's executor. The nested id resolver attaches a
 * listener holding an id and a completer to the session callback. A static method builds the tag
 * decorator list from Config. DrawableAttrs holds fixed attribute-id arrays and index constants
 * for them.
 */
package o;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.datadog.trace.api.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SessionConfigResolver implements CallbackToFutureAdapter.Resolver {
    public SessionCameraControl cameraControl;

    public SessionConfigResolver(SessionCameraControl cameraControl) {
        this.cameraControl = cameraControl;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        SessionCameraControl control = cameraControl;
        // The work is posted to the control's executor instead of being done inline, and the
        // updater receives the completer.
        control.executor.execute(new SessionConfigUpdater(control, completer));
        // CallbackToFutureAdapter uses the returned value as a label in the future's description;
        // it is not the future's result.
        return "updateSessionConfigAsync";
    }

    /**
     * Leaves cameraControl null, so the public field must be assigned before attachCompleter is
     * called.
     */
    public SessionConfigResolver() {}

    // Built-in decorators that the config enables by class name, plus one per configured tag
    public static List<TagDecorator> builtinDecorators() {
        List<TagDecorator> list = new ArrayList<>();
        // The two ServiceTagDecorator instances share one simple name, so one name check covers
        // both; accepted entries keep this array order and come before the tag-based ones.
        for (TagDecorator decorator : Arrays.asList(new TagDecorator[]{new AnalyticsTagDecorator(), new DbTagDecorator(),
                new DropTagDecorator(), new KeepTagDecorator(), new ServiceTagDecorator(),
                new ServiceTagDecorator("service", false), new ServletTagDecorator()})) {
            // The result of this call is discarded; only the Config.write check below decides
            // inclusion.
            Config.RemoteActionCompatParcelizer();
            if (Config.write(decorator.getClass().getSimpleName())) {
                list.add(decorator);
            }
        }
        // Each entry of RatingCompat adds one ServiceTagDecorator with the true flag; duplicates
        // are not filtered, so a repeated tag yields two decorators.
        for (String tag : Config.RemoteActionCompatParcelizer().RatingCompat) {
            list.add(new ServiceTagDecorator(tag, true));
        }
        return list;
    }

    public static final class SessionUpdateIdResolver implements CallbackToFutureAdapter.Resolver {
        public SessionCameraControl cameraControl;
        public long sessionUpdateId;

        public SessionUpdateIdResolver(SessionCameraControl cameraControl, long sessionUpdateId) {
            this.cameraControl = cameraControl;
            this.sessionUpdateId = sessionUpdateId;
        }

        @Override
        public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
            SessionCameraControl control = cameraControl;
            long id = sessionUpdateId;
            SessionListeners.SessionUpdateIdListener listener = new SessionListeners.SessionUpdateIdListener(id,
                    completer);
            // The listener holding the id and the completer is appended to the session callback's
            // resultListeners, and completing the future is left to that listener.
            control.sessionCallback.resultListeners.add(listener);
            // Builds the description label; for example, id 42 gives "waitForSessionUpdateId:42".
            return new StringBuilder().append("waitForSessionUpdateId:").append(id).toString();
        }

        /**
         * Leaves cameraControl null and sessionUpdateId 0, so both public fields must be set
         * before attachCompleter.
         */
        public SessionUpdateIdResolver() {}
    }

    // Attribute arrays and the indices of attributes within them
    public static final class DrawableAttrs {
        public static final int INDEX_5_A;
        public static final int INDEX_1_A;
        public static final int INDEX_2_A;
        public static final int INDEX_0_A;
        public static final int INDEX_1_B;
        public static final int INDEX_1_C;
        public static final int INDEX_2_B;
        public static final int INDEX_0_B;
        public static final int INDEX_3_A;
        public static final int INDEX_0_C;
        public static final int INDEX_0_D;
        public static final int INDEX_3_B;
        public static final int INDEX_4_A;
        public static final int INDEX_1_D;
        public static final int INDEX_0_E;
        public static final int INDEX_2_C;
        public static final int INDEX_5_B;
        public static final int INDEX_4_B;
        public static final int INDEX_3_C;
        public static final int[] CONTAINER_ATTRS;
        public static final int[] ITEM_ATTRS;
        public static final int[] TRANSITION_ATTRS;
        public static final int[] OTHER_CONTAINER_ATTRS;
        public static final int[] DRAWABLE_ITEM_ATTRS;

        static {
            // Each index equals the digit in its name, and the letter suffix only tells equal
            // values apart; for example, INDEX_1_A through INDEX_1_D are all 1.
            INDEX_5_A = 5;
            INDEX_1_A = 1;
            INDEX_2_A = 2;
            INDEX_0_A = 0;
            INDEX_1_B = 1;
            INDEX_1_C = 1;
            INDEX_2_B = 2;
            INDEX_0_B = 0;
            INDEX_3_A = 3;
            INDEX_0_C = 0;
            INDEX_0_D = 0;
            INDEX_3_B = 3;
            INDEX_4_A = 4;
            INDEX_1_D = 1;
            INDEX_0_E = 0;
            INDEX_2_C = 2;
            INDEX_5_B = 5;
            INDEX_4_B = 4;
            INDEX_3_C = 3;
            // Six entries, so valid indices run from 0 to 5, which covers the largest constants,
            // INDEX_5_A and INDEX_5_B.
            CONTAINER_ATTRS = new int[]{android.R.attr.dither, android.R.attr.visible,
                    android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration,
                    android.R.attr.exitFadeDuration};
            ITEM_ATTRS = new int[]{android.R.attr.id, android.R.attr.drawable};
            // The order gives drawable at 0, toId at 1, fromId at 2 and reversible at 3.
            TRANSITION_ATTRS = new int[]{android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId,
                    android.R.attr.reversible};
            // Holds the same attributes in the same order as CONTAINER_ATTRS, so the same indices
            // apply.
            OTHER_CONTAINER_ATTRS = new int[]{android.R.attr.dither,
                    android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize,
                    android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
            DRAWABLE_ITEM_ATTRS = new int[]{android.R.attr.drawable};
        }
    }
}
