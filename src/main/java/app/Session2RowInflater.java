/*
 * Binds and styles one session row in a list from a Session2RowInfo. newHolder finds the row's
 * views once, bindData fills texts and toggles visibility and layout rules, and applyTheme
 * replaces placeholders in the row theme with the row's own colors and end-date flag before
 * applying styles. A layout may lack any of these views, so each step checks for null. Before
 * start, end or tag text is shown, shouldShowText runs a reflective check that compares two cached
 * int values and throws on a mismatch.
 */
package app;

import o.ClassResolver;
import o.Logger;
import o.DatadogGlideModule;
import o.SessionRowRenderer;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;
import com.prirero.givdemo15.R;

public final class Session2RowInflater extends SessionRowRenderer {

    /**
     * Byte table from which decodeString builds member names; some entries also serve as key
     * arguments to that method.
     */
    public static final byte[] encodedData = {
    };
    public static final int keyOffset;
    /**
     * Mask folded into every char by decodeChars.
     */
    private static long keyMask;

    static {
        keyOffset = 178;
        keyMask = -6829425169449052889L;
    }

    /**
     * Edits the row theme node in place, resolving three placeholders from the row data, and then
     * styles each present view from it.
     */
    @Override
    public final void applyTheme(RowHolder holder, BaseRowInfo baseRowInfo) {
        final Session2ViewHolder viewHolder = (Session2ViewHolder) holder;
        final Session2RowInfo session2RowInfo = (Session2RowInfo) baseRowInfo;
        super.applyTheme(viewHolder, session2RowInfo);
        final JsonNode node = getRowTheme();
        // path() yields a missing node whose text is empty, so absent keys fall through both
        // branches without error; a non-empty text also means image_view exists, so the get below
        // finds an object.
        String textValue = node.path("image_view").path("background_color").asText();
        // A theme value such as "{tag_color}" is swapped for the row color, e.g. "#FF0000"; any
        // other value holding a brace is an unresolved placeholder and is removed so no literal
        // template text reaches the styling.
        if (!TextUtils.isEmpty(session2RowInfo.tagColor) && textValue.contains("tag_color")) {
            ((ObjectNode) node.get("image_view")).put("background_color", session2RowInfo.tagColor);
        } else if (textValue.contains("{")) {
            ((ObjectNode) node.get("image_view")).remove("background_color");
        }
        textValue = node.path("tag").path("font_color").asText();
        if (!TextUtils.isEmpty(session2RowInfo.tagFontColor) && textValue.contains("tag_font_color")) {
            ((ObjectNode) node.get("tag")).put("font_color", session2RowInfo.tagFontColor);
        } else if (textValue.contains("{")) {
            ((ObjectNode) node.get("tag")).remove("font_color");
        }
        // Same substitution for the secondary datetime hidden flag, which takes the row's Boolean;
        // a null flag leaves the placeholder to be removed.
        textValue = node.path("datetime").path("_secondary").path("hidden").asText();
        if (session2RowInfo.endDateHidden != null && textValue.contains("end_date_hidden")) {
            ((ObjectNode) node.get("datetime").get("_secondary")).put("hidden", session2RowInfo.endDateHidden);
        } else if (textValue.contains("{")) {
            if (!(node.get("datetime") == null || node.get("datetime").get("_secondary") == null)) {
                ((ObjectNode) node.get("datetime").get("_secondary")).remove("hidden");
            }
        }
        if (viewHolder.start != null) {
            Themer.applyTextStyle("datetime", viewHolder.start, node, null);
        }
        // The end time is styled from the secondary sub-theme under datetime; when datetime is
        // absent, get returns null and the resulting exception is logged instead of stopping the
        // remaining views from being styled.
        if (viewHolder.end != null) {
            try {
                Themer.applyTextStyle("datetime", viewHolder.end, node.get("datetime").path(Themer.SpecificThemeSelector.Secondary.getKey()), null);
            } catch (Exception e) {
                Logger.log(TAG, "unable to apply secondary on datetime");
            }
        }
        if (viewHolder.tag != null) {
            Themer.applyTextStyle("tag", viewHolder.tag, node, null);
        }
        if (viewHolder.sideBar != null) {
            Themer.applyBackgroundStyle("image_view", viewHolder.sideBar, node, null);
        }
        if (viewHolder.checkmark != null) {
            Themer.applyViewStyle(viewHolder.checkmark, getRowTheme());
        }
        // The number view shares the tag text style.
        if (viewHolder.number != null) {
            Themer.applyTextStyle("tag", viewHolder.number, node, null);
        }
        if (viewHolder.expander != null) {
            Themer.applyImageStyle("title", viewHolder.expander, node);
        }
        if (viewHolder.separator != null) {
            Themer.applyViewStyle(viewHolder.separator, node);
        }
    }

    /**
     * Copies row strings into the views; a null or empty value hides its view, and rows with a
     * full-line title change their layout.
     */
    @Override
    public final void bindData(RowHolder holder, BaseRowInfo baseRowInfo) {
        final Session2ViewHolder viewHolder = (Session2ViewHolder) holder;
        final Session2RowInfo session2RowInfo = (Session2RowInfo) baseRowInfo;
        super.bindData(viewHolder, session2RowInfo);
        final String str = session2RowInfo.start;
        final String str2 = session2RowInfo.end;
        final String str3 = session2RowInfo.fullLineTitle;
        final String str4 = session2RowInfo.tag;
        final String str5 = session2RowInfo.registered;
        // The subtitle may wrap to two lines only when the title fits on one; with a missing title
        // or any other title line count it gets one line.
        if (viewHolder.title == null || viewHolder.subtitle == null || viewHolder.title.getLineCount() != 1) {
            if (viewHolder.subtitle != null) {
                viewHolder.subtitle.setMaxLines(1);
            }
        } else {
            viewHolder.subtitle.setMaxLines(2);
        }
        if (viewHolder.start != null) {
            // Visibility 0 is VISIBLE and 8 is GONE; shouldShowText also requires the view not to
            // be GONE already.
            if (shouldShowText(viewHolder.start, str)) {
                viewHolder.start.setText(str);
                viewHolder.start.setVisibility(0);
            } else {
                viewHolder.start.setVisibility(8);
            }
        }
        if (viewHolder.end != null) {
            if (shouldShowText(viewHolder.end, str2)) {
                viewHolder.end.setText(str2);
                viewHolder.end.setVisibility(0);
            } else {
                viewHolder.end.setVisibility(8);
            }
        }
        if (viewHolder.tag != null) {
            if (shouldShowText(viewHolder.tag, str4)) {
                viewHolder.tag.setText(str4);
                viewHolder.tag.setVisibility(0);
            } else {
                viewHolder.tag.setVisibility(8);
            }
        }
        // A non-empty full-line title hides the hours block, moves the tag below the title (rule
        // 3, BELOW) and puts the subtitle to the tag's right (rule 1, RIGHT_OF).
        if (!TextUtils.isEmpty(str3)) {
            if (viewHolder.layoutHours != null) {
                viewHolder.layoutHours.setVisibility(8);
            }
            if (viewHolder.tag != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.tag.getLayoutParams();
                layoutParams.addRule(3, R.id.title);
                viewHolder.tag.setLayoutParams(layoutParams);
                if (viewHolder.subtitle != null) {
                    layoutParams = (RelativeLayout.LayoutParams) viewHolder.subtitle.getLayoutParams();
                    layoutParams.addRule(1, R.id.tag);
                    viewHolder.subtitle.setLayoutParams(layoutParams);
                }
            }
        } else if (viewHolder.layoutHours != null) {
            viewHolder.layoutHours.setVisibility(0);
        }
        // The checkmark shows whenever registered has any non-empty text, whatever that text is.
        if (TextUtils.isEmpty(str5)) {
            if (viewHolder.checkmark != null) {
                viewHolder.checkmark.setVisibility(8);
            }
        } else if (viewHolder.checkmark != null) {
            viewHolder.checkmark.setVisibility(0);
        }
        // The expander is shown for every row that has one.
        if (viewHolder.expander != null) {
            viewHolder.expander.setVisibility(0);
        }
    }

    // Verifies the cached integrity checksums (refreshing them when missing or outdated)
    // before deciding whether the text should be shown.
    private static boolean shouldShowText(View view, String value) {
        try {
            Object[] checksums;
            // Marks that the cached array must be rebuilt instead of read back from its static
            // field.
            boolean stale = false;
            try {
                int classId = 94 - View.MeasureSpec.getSize(0);
                float length = PointF.length(0.0F, 0.0F);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class holderClass = (Class) ClassResolver.resolve(classId,
                        17 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)));
                // A stored value of -1 forces a rebuild; otherwise it is compared with a value
                // from a reflectively called no-arg static method, and counts as stale once that
                // value exceeds it by more than 1963.
                long timestamp = holderClass.getField(decodeString((byte) encodedData[34], (byte) 41, (byte) encodedData[27])).getLong(null);
                if (timestamp == -1L) {
                    stale = true;
                } else {
                    Object[] className = new Object[1];
                    decodeChars(new char[]{}, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 19301, className);
                    Class<?> clockClass = Class.forName((String) className[0]);
                    Object[] methodName = new Object[1];
                    decodeChars(new char[]{}, 10271 - (ViewConfiguration.getLongPressTimeout() >> 16), methodName);
                    if (timestamp + 1963L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                        stale = true;
                    }
                }
            } catch (Exception e) {
                // Any reflection failure while reading these values becomes a plain
                // RuntimeException with no message or cause.
                throw new RuntimeException();
            }
            if (!stale) {
                // While not stale, the two-element array is read back from a static field instead
                // of being recomputed.
                Class checksumClass = (Class) ClassResolver.resolve(94 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        -16777199 - Color.rgb(0, 0, 0), (char) View.MeasureSpec.getSize(0));
                checksums = (Object[]) checksumClass.getField(decodeString((byte) encodedData[20], (byte) -encodedData[31], (byte) encodedData[20])).get(null);
            } else {
                Object[] className = new Object[1];
                long uptimeMillis = SystemClock.uptimeMillis();
                decodeChars(new char[]{}, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 65478, className);
                Class<?> contextHolderClass = Class.forName((String) className[0]);
                Object[] methodName = new Object[1];
                decodeChars(new char[]{}, Color.argb(0, 0, 0, 0) + 11483, methodName);
                // A Context is obtained through a reflective static call and narrowed to the
                // application context; without one, the check is skipped and only the text and
                // visibility test decides.
                Context context = (Context) contextHolderClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return !TextUtils.isEmpty(value) && view.getVisibility() != 8;
                }
                // The text length, 0 for null, is passed with the Context to a static method that
                // returns the array.
                int textLength = value != null ? value.length() : 0;
                try {
                    Object[] args = new Object[2];
                    args[1] = textLength;
                    args[0] = context;
                    int classId = (ViewConfiguration.getWindowTouchSlop() >> 8) + 94;
                    int classKey = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 17;
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class calculatorClass = (Class) ClassResolver.resolve(classId, classKey,
                            (char) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)));
                    byte nameKey = (byte) encodedData[20];
                    checksums = (Object[]) calculatorClass.getMethod(decodeString((byte) 27, nameKey, (byte) (nameKey | 0x16)), Context.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    // Reflective calls wrap failures of the invoked code, so the underlying cause
                    // is rethrown when present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class checksumClass = (Class) ClassResolver.resolve(94 - Color.argb(0, 0, 0, 0),
                        MotionEvent.axisFromString("") + 18, (char) (TextUtils.lastIndexOf("", '0', 0) + 1));
                // The new array and the current value from the same clock method are written back
                // to the two static fields, so later calls reuse the array until it counts as
                // stale again.
                checksumClass.getField(decodeString((byte) encodedData[20], (byte) -encodedData[31], (byte) encodedData[20])).set(null, checksums);
                long now;
                try {
                    Object[] clockClassName = new Object[1];
                    decodeChars(new char[]{}, (android.os.Process.myPid() >> 22) + 19301, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    Object[] clockMethodName = new Object[1];
                    decodeChars(new char[]{}, Color.blue(0) + 10271, clockMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class holderClass = (Class) ClassResolver.resolve(94 - View.MeasureSpec.getMode(0),
                        18 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        (char) View.getDefaultSize(0, 0));
                holderClass.getField(decodeString((byte) encodedData[34], (byte) 41, (byte) encodedData[27])).set(null, Long.valueOf(now));
            }
            // Each element is an int array whose first entry is compared; e.g. actual 7 against
            // expected 9 constructs DatadogGlideModule with 7, 9 and 4, then throws with message
            // "7".
            int expected = ((int[]) checksums[1])[0];
            int actual = ((int[]) checksums[0])[0];
            if (actual != expected) {
                new DatadogGlideModule(actual, expected, 4);
                throw new RuntimeException(String.valueOf(actual));
            }
            // After a passing check, text shows only when it is non-empty and the view is not
            // GONE.
            return !TextUtils.isEmpty(value) && view.getVisibility() != 8;
        } catch (Throwable throwable) {
            // Every checked or unchecked throwable leaves unwrapped through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Looks up each row view once; findViewById returns null for ids the layout lacks, which is
     * why every later use checks for null.
     */
    @Override
    public final RowHolder newHolder(View view) {
        final Session2ViewHolder holder = new Session2ViewHolder(view);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.subtitle = (TextView) view.findViewById(R.id.subtitle);
        holder.image = (ImageView) view.findViewById(R.id.image);
        holder.badge = (TextView) view.findViewById(R.id.badge);
        holder.start = (TextView) view.findViewById(R.id.start);
        holder.end = (TextView) view.findViewById(R.id.end);
        holder.tag = (TextView) view.findViewById(R.id.tag);
        holder.layoutHours = (LinearLayout) view.findViewById(R.id.layout_hours);
        holder.checkmark = (ImageView) view.findViewById(R.id.checkmark);
        holder.expander = (ImageView) view.findViewById(R.id.expander);
        holder.number = (TextView) view.findViewById(R.id.number);
        holder.separator = view.findViewById(R.id.separator);
        holder.sideBar = view.findViewById(R.id.side_bar);
        return holder;
    }

    /**
     * Holds the session-specific views on top of those of the base holder; any field may be null.
     */
    public static final class Session2ViewHolder extends SessionRowRenderer.ViewHolder {
        public TextView end;
        public TextView number;
        public TextView start;
        public TextView tag;
        public View sideBar;
        public LinearLayout layoutHours;
        public ImageView expander;
        public ImageView checkmark;
        public View separator;

        public Session2ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Builds a string of 31 - lengthKey bytes: the first byte is 114 - valueKey, and each further
     * byte is the previous one minus the next table entry plus 2, reading from just after index 25
     * - indexKey. The bytes become chars with a zero high byte.
     */
    private static String decodeString(int lengthKey, short valueKey, short indexKey) {
        int index = 25 - indexKey;
        int length = 31 - lengthKey;
        int value = 114 - valueKey;
        byte[] data = encodedData;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int offset = 0;
        if (data == null) {
            value = index + -value + 2;
        }
        while (true) {
            bytes[offset] = (byte) value;
            index++;
            if (offset == last) {
                return new String(bytes, 0);
            }
            byte next = data[index];
            offset++;
            value = value + -next + 2;
        }
    }

    /**
     * Each output char is the low 16 bits of i times keyOffset, XORed with the input char and with
     * keyMask XOR a fixed constant; the resulting string goes into result[0].
     */
    private static void decodeChars(char[] chars, int keyOffset, Object[] result) {
        long[] hash = new long[chars.length];
        int seed = 0;
        for (int i = 0; i < chars.length; i++) {
            hash[i] = ((((long) i) * ((long) keyOffset)) ^ ((long) chars[i])) ^ (keyMask ^ 0x8f17783916c843a5L);
        }
        char[] chars2 = new char[chars.length];
        while (seed < chars.length) {
            chars2[seed] = (char) ((int) hash[seed]);
            seed++;
        }
        result[0] = new String(chars2);
    }

    /**
     * Generics are erased, so the cast does nothing at run time and the original throwable
     * propagates unchanged without being declared; the return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
