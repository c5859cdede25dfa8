/*
 * Holds a local notification document that Jackson binds through its annotated fields, because
 * every accessor is marked @JsonIgnore. setTitle is the only setter that does more than assign.
 * When no application context is available it stores the title at once. Otherwise it obtains a
 * check state, either cached in static fields of a resolved class or recomputed from the context
 * and the title length, and compares two integers in it. The title is stored only if they match.
 * On a mismatch it collects two details, passes them to DatadogGlideModule and throws, and
 * sneakyThrow rethrows any throwable without declaring it.
 */
package com.prirero.android.models;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import java.util.ArrayList;
import java.util.List;

import o.CipherKeyHolder;
import o.DatadogGlideModule;
import o.ClassResolver;

public class LocalNotificationDocument extends PrireRoDocument {

    private static final long serialVersionUID = 2874890083994729243L;
    private static final String TAG = LocalNotificationDocument.class.getSimpleName();

    @JsonProperty("timestamp")
    int timestamp;
    @JsonProperty("subtitle")
    String subtitle;
    @JsonProperty("notify_date")
    int notifyDate;
    @JsonProperty("urls")
    List<String> urls;
    @JsonProperty("status")
    String status;
    @JsonProperty("title")
    String title;
    /**
     * Defaults to "safe" and keeps that value unless the incoming JSON supplies fp_repl.
     */
    @JsonProperty("fp_repl")
    String fpRepl = "safe";
    /**
     * Defaults to "local_notification", so a document built in code carries this type without a
     * setter call.
     */
    @JsonProperty("fp_type")
    String fpType = "local_notification";

    @JsonProperty("fp_owner")
    String owner;

    @JsonIgnore
    public String getFpOwner() {
        return owner;
    }

    @JsonIgnore
    public String getFpRepl() {
        return fpRepl;
    }

    @JsonIgnore
    public void setFpRepl(String fpRepl) {
        this.fpRepl = fpRepl;
    }

    @JsonIgnore
    public String getFpType() {
        return fpType;
    }

    @JsonIgnore
    public void setFpType(String fpType) {
        this.fpType = fpType;
    }

    @JsonIgnore
    public int getNotifyDate() {
        return notifyDate;
    }

    @JsonIgnore
    public void setNotifyDate(int notifyDate) {
        this.notifyDate = notifyDate;
    }

    @JsonIgnore
    public String getStatus() {
        return status;
    }

    @JsonIgnore
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonIgnore
    public String getSubtitle() {
        return subtitle;
    }

    @JsonIgnore
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @JsonIgnore
    public int getTimestamp() {
        return timestamp;
    }

    @JsonIgnore
    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    @JsonIgnore
    public String getTitle() {
        return title;
    }

    /**
     * Unlike the other setters, this one can throw, including checked exceptions passed through
     * sneakyThrow, and it leaves the title unchanged when the check fails.
     */
    @JsonIgnore
    public void setTitle(String title) {
        try {
            // Runtime integrity check; the cached state is recomputed when missing or older than 1987 ms.
            Object[] checkState;
            // Leaving the resolved block by break skips the recompute path and goes straight to
            // the comparison; leaving the refresh block by break goes to the recompute path.
            resolved: {
                refresh: {
                    try {
                        long checkedAt = ((Class) ClassResolver.resolveClass((ViewConfiguration.getScrollDefaultDelay()
                                >> 16) + 111, 16 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                (char) (ViewConfiguration.getPressedStateDuration() >> 16))).getField("write")
                                .getLong(null);
                        // A stored time of -1 means no state has been computed yet, so the refresh
                        // path runs.
                        if (checkedAt == -1L) {
                            break refresh;
                        }
                        // Example: with a stored time of 10000 the cache is used while
                        // elapsedRealtime is at most 11987, and at 12500 the state is recomputed.
                        if (checkedAt + 1987L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the stored time becomes a
                        // RuntimeException with no message or cause.
                        throw new RuntimeException();
                    }
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The stored time is still fresh here, so the cached state array is read from
                    // the static field and reused.
                    checkState = (Object[]) ((Class) ClassResolver.resolveClass(112
                            - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            15 - TextUtils.lastIndexOf("", '0'), (char) ExpandableListView.getPackedPositionType(0L)))
                            .getField("AudioAttributesCompatParcelizer").get(null);
                    break resolved;
                }
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without an application context no state can be computed, so the title is stored
                // unchecked and the method returns early.
                if (context == null) {
                    this.title = title;
                    return;
                }
                // A null title counts as length 0, so a null value still goes through the check.
                int titleLength = title != null ? title.length() : 0;
                try {
                    Object[] readArgs = new Object[3];
                    // Arguments in order: the application context, the title length, and the
                    // constant 4, matching the (Context, int, int) signature looked up below.
                    readArgs[2] = 4;
                    readArgs[1] = titleLength;
                    readArgs[0] = context;
                    checkState = (Object[]) Class.forName("o.MagnifierKt$magnifier$$inlined$debugInspectorInfo$1")
                            .getMethod("read", Context.class, int.class, int.class).invoke(null, readArgs);
                } catch (Throwable e) {
                    // Reflective invoke wraps the callee's exception, so the cause is rethrown
                    // when present to surface the original failure.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ClassResolver.resolveClass(111 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 16,
                        (char) (android.os.Process.myPid() >> 22))).getField("AudioAttributesCompatParcelizer")
                        .set(null, checkState);
                // The new state is stored first, then the current elapsedRealtime is stored as the
                // check time. Any call in the next 1987 ms then takes the cached branch.
                long currentTime;
                try {
                    currentTime = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkedAt = currentTime;
                int classIndex = ExpandableListView.getPackedPositionChild(0L) + 112;
                float maxVolume = AudioTrack.getMaxVolume();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                ((Class) ClassResolver.resolveClass(classIndex, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 15,
                        (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                        .getField("write").set(null, checkedAt);
            }
            // Index 1 holds the expected value and index 0 the actual one, each as the first
            // element of an int array.
            int expectedValue = ((int[]) checkState[1])[0];
            int actualValue = ((int[]) checkState[0])[0];
            if (actualValue != expectedValue) {
                // The two detail objects are built from the same state array and kept in the order
                // they are added.
                List details = new ArrayList<>();
                Object firstDetail;
                try {
                    Object[] detailArgs = {checkState};
                    firstDetail = ((Class) ClassResolver.resolveClass(1172
                            - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            22 - TextUtils.getOffsetAfter("", 0), (char) TextUtils.indexOf("", "", 0, 0)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, detailArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(firstDetail);
                Object secondDetail;
                try {
                    Object[] detailArgs = {checkState};
                    secondDetail = ((Class) ClassResolver.resolveClass(1172 - Gravity.getAbsoluteGravity(0, 0),
                            21 - TextUtils.lastIndexOf("", '0'), (char) (Color.rgb(0, 0, 0) + 16777216)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, detailArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(secondDetail);
                new DatadogGlideModule(actualValue, expectedValue, CipherKeyHolder.KEY, details);
                // The exception message is the actual value in decimal, so a value of 7 gives the
                // message "7".
                throw new RuntimeException(String.valueOf(actualValue));
            }
            // The title is assigned only after the two values match.
            this.title = title;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @JsonIgnore
    public List<String> getUrls() {
        return urls;
    }

    @JsonIgnore
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    @JsonIgnore
    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * The cast to T is erased at runtime, so any throwable, checked or not, leaves the calling
     * method unchanged. The RuntimeException return type only lets callers write throw
     * sneakyThrow(...); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
