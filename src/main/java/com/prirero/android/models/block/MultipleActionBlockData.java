/*
 * Block data whose actions come from the "actions" JSON object, bound to the inner Actions class,
 * plus an optional "swipe_actions" list. Actions holds footer buttons, moderator buttons, toolbar
 * actions and several single AppScriptInfo actions, each keyed by its JSON name. The three button
 * lists and the toolbar actions start non-null; the other actions stay null unless the JSON
 * supplies them. Every getter returns its field directly, except getFeedProfile, which first
 * compares values held in static fields of a class resolved at runtime and throws when they
 * differ.
 */
package com.prirero.android.models.block;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptButton;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.actions.LoadPreviousAction;
import com.prirero.android.modules.feed.data.FeedContextualMenu;
import com.prirero.android.modules.feed.data.FeedToolbarActions;

import java.util.ArrayList;
import java.util.List;

import o.CipherKeyHolder;
import o.ClassResolver;
import o.DatadogGlideModule;

/**
 * MultipleActionBlockData
 *
 * Base data object class for blocks that have many types of actions.
 *
 * @param <C> Class that extends BlockContent
 */
public class MultipleActionBlockData<C extends BlockContent> extends BlockData<C, MultipleActionBlockData<C>.Actions> {

    private static final long serialVersionUID = -646761104934668117L;

    @JsonProperty("actions")
    private Actions actions;

    // Each field is bound to its key in the "actions" section of the server JSON
    public class Actions {

        /**
         * Starts as an empty list, so the getter returns an empty list rather than null when the
         * key is absent.
         */
        @JsonProperty("footer_left")
        private List<AppScriptButton> leftActions = new ArrayList<>();

        @JsonProperty("footer_right")
        private List<AppScriptButton> rightActions = new ArrayList<>();

        @JsonProperty("block")
        private AppScriptInfo blockAction;

        @JsonProperty("load_previous")
        private LoadPreviousAction loadPrevious;

        @JsonProperty("profile")
        private AppScriptInfo feedProfile;

        @JsonProperty("links")
        private AppScriptInfo links;

        @JsonProperty("supplementary")
        private AppScriptInfo supplementary;

        @JsonProperty("autocomplete")
        private AppScriptInfo autocomplete;

        @JsonProperty("toggle")
        private AppScriptInfo toggle;

        @JsonProperty("attendance")
        private AppScriptInfo attendanceAction;

        /**
         * Defaults to a fresh instance, so getFeedToolbarActions is non-null when the key is
         * absent.
         */
        @JsonProperty("toolbar_actions")
        private FeedToolbarActions feedToolbarActions = new FeedToolbarActions();

        @JsonProperty("contextual_menu")
        private FeedContextualMenu feedContextualMenu;

        @JsonProperty("moderator_actions")
        private List<AppScriptButton> moderatorActions = new ArrayList<>();

        public Actions() {}

        public AppScriptInfo getBlockAction() {
            return blockAction;
        }

        public List<AppScriptButton> getLeftActions() {
            return leftActions;
        }

        public List<AppScriptButton> getRightActions() {
            return rightActions;
        }

        public LoadPreviousAction getLoadPrevious() {
            return loadPrevious;
        }

        /**
         * Returns the action bound to the "profile" key, after a runtime integrity check
         * that throws if the stored values do not match.
         *
         * @return The profile action
         */
        public AppScriptInfo getFeedProfile() {
            try {
                Object[] checksums;
                // Breaking out of "refresh" runs the reload code that follows it. Breaking out of
                // "cached" skips the reload and goes straight to the comparison.
                cached: {
                    refresh: {
                        try {
                            // Reads a stored static timestamp from a class returned by
                            // ClassResolver. The arguments passed to resolve are computed from
                            // platform calls at run time.
                            long lastCheck = ((Class) ClassResolver.resolve(94 - View.getDefaultSize(0, 0),
                                    TextUtils.lastIndexOf("", '0', 0) + 18,
                                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                    .getField("IconCompatParcelizer").getLong(null);
                            // A stored value of -1 sends control to the reload path instead of
                            // reusing cached values.
                            if (lastCheck == -1L) {
                                break refresh;
                            }
                            // Cached values are reused only while less than 1914 ms of
                            // elapsedRealtime have passed. For example, a stored 10000 and a
                            // current 12000 give 11914 < 12000, so the values are reloaded.
                            if (lastCheck + 1914L < (Long) Class.forName("android.os.SystemClock")
                                    .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflection failure while reading the timestamp becomes a
                            // RuntimeException with no message or cause.
                            throw new RuntimeException();
                        }
                        // The timestamp is recent enough, so the array already stored in the
                        // static field is reused.
                        checksums = (Object[]) ((Class) ClassResolver.resolve(94 - KeyEvent.keyCodeFromString(""),
                                17 - Color.alpha(0), (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                                .getField("AudioAttributesCompatParcelizer").get(null);
                        break cached;
                    }
                    // Obtains the current application through ActivityThread by reflection. With
                    // no context available, the check is skipped and the profile action is
                    // returned directly.
                    Context context = (Context) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        return feedProfile;
                    }
                    // The new array comes from a static read(Context, int) method on the resolved
                    // class, called with the application context and this object's identity hash
                    // code.
                    int identityHashCode = System.identityHashCode(this);
                    try {
                        Object[] args = new Object[2];
                        args[1] = identityHashCode;
                        args[0] = context;
                        int classKey = Color.green(0) + 94;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        checksums = (Object[]) ((Class) ClassResolver.resolve(classKey,
                                18 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (char) View.getDefaultSize(0, 0))).getMethod("read", Context.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps errors thrown by read in an
                        // InvocationTargetException. Throwing the cause, when present, passes the
                        // original error on.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(94 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            17 - (android.os.Process.myPid() >> 22),
                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                            .getField("AudioAttributesCompatParcelizer").set(null, checksums);
                    // After storing the new array in the static field, the current elapsedRealtime
                    // is stored as the new timestamp. Calls within the next 1914 ms then reuse
                    // that array.
                    long currentTime;
                    try {
                        currentTime = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                                .invoke(null);
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long now = currentTime;
                    // These three values only feed the arguments passed to resolve.
                    float maxVolume = AudioTrack.getMaxVolume();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    ((Class) ClassResolver.resolve(95 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 16,
                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                            .getField("IconCompatParcelizer").set(null, now);
                }
                // Compares the first element of the two int arrays. For example, checksums[0] =
                // {5} and checksums[1] = {7} construct an object from 5, 7 and
                // CipherKeyHolder.key, then throw a RuntimeException with message "5".
                int expected = ((int[]) checksums[1])[0];
                int actual = ((int[]) checksums[0])[0];
                if (actual != expected) {
                    new DatadogGlideModule(actual, expected, CipherKeyHolder.key);
                    throw new RuntimeException(String.valueOf(actual));
                }
                return feedProfile;
            } catch (Throwable t) {
                // Every throwable, including checked ones raised by read, leaves unchanged through
                // sneakyThrow. Callers can therefore receive checked exceptions that the method
                // does not declare.
                throw sneakyThrow(t);
            }
        }

        public AppScriptInfo getAutocomplete() {
            return autocomplete;
        }

        public AppScriptInfo getToggle() {
            return toggle;
        }

        public AppScriptInfo getLinks() {
            return links;
        }

        public AppScriptInfo getSupplementary() {
            return supplementary;
        }

        public AppScriptInfo getAttendanceAction() {
            return attendanceAction;
        }

        public FeedToolbarActions getFeedToolbarActions() {
            return feedToolbarActions;
        }

        public FeedContextualMenu getFeedContextualMenu() {
            return feedContextualMenu;
        }

        public List<AppScriptButton> getModeratorActions() {
            return moderatorActions;
        }

        /**
         * Stores the caller's list reference, so later changes to that list show through
         * getModeratorActions.
         */
        public void setModeratorActions(List<AppScriptButton> moderatorActions) {
            this.moderatorActions = moderatorActions;
        }

        // Rethrows any throwable without declaring it
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at run time, so the original throwable is thrown as it is.
            // The RuntimeException return type only lets callers write "throw sneakyThrow(t)"; the
            // method never returns.
            throw (T) thrown;
        }
    }

    /**
     * Returns null when the JSON had no "actions" key, since only Jackson sets this field.
     */
    @Override
    public Actions getActions() {
        return actions;
    }

    /**
     * Unlike the button lists in Actions, this field has no default, so it stays null when the key
     * is absent.
     */
    @JsonProperty("swipe_actions")
    private List<SwipeAction> swipeActions;

    public List<SwipeAction> getSwipeActions() {
        return swipeActions;
    }
}
