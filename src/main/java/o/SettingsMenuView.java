/*
 * A card-style settings panel that inflates a layout of buttons for scroll mode, page layout,
 * scroll direction and theme, plus a screen-awake switch. It keeps the current choice of each
 * setting in a field and reports changes to one SettingsMenuListener. Every change goes through an
 * apply* method. The public update* methods pass notify true, so the listener is told; the set*
 * methods pass false, so host code can seed state without callbacks. Each apply* updates state and
 * button activation only when the value differs, then always reapplies the rule that continuous
 * scrolling locks the layout buttons on AUTO. setItemsVisibility and setScreenTimeoutMode both set
 * the screen-awake row's visibility, so whichever runs later wins.
 */
package o;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.settings.SettingsMenuItemType;
import com.pspdfkit.configuration.theming.ThemeMode;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.PdfLog;
import com.prirero.givdemo15.R;

import java.util.EnumSet;

public class SettingsMenuView extends CardView {
    private static final byte[] NAME_BYTES = {};
    /**
     * Combined with each character's position and the key in the second reflective step of
     * decodeString.
     */
    private static final long DECODE_SEED = 1010705856336076235L;
    private static final char[] ENCODED_CHARS = new char[]{};

    /**
     * Current selections start as null, so the first apply* call with any non-null value always
     * counts as a change and refreshes its buttons.
     */
    private PageLayoutMode pageLayoutMode;
    private PageScrollDirection scrollDirection;
    private PageScrollMode scrollMode;
    private ThemeMode themeMode;

    /**
     * Callbacks reach the host only through the listener field, and only from apply* with notify
     * true or from notifyScreenTimeoutChange.
     */
    public interface SettingsMenuListener {
        void OnPageLayoutChange(PageLayoutMode pageLayoutMode);

        /**
         * Receives Long.MAX_VALUE when the screen-awake switch is turned on and 0 when it is
         * turned off, as mapped by notifyScreenTimeoutChange.
         */
        void OnScreenTimeoutChange(long j);

        void OnScrollDirectionChange(PageScrollDirection pageScrollDirection);

        void OnScrollModeChange(PageScrollMode pageScrollMode);

        void OnThemeChange(ThemeMode themeMode);
    }

    private LinearLayout screenAwakeContainer;
    private View screenAwakeSeparator;
    private SettingsSwitch screenAwakeSwitch;
    /**
     * Last value given to setScreenTimeoutMode. setItemsVisibility shows the screen-awake row only
     * when this is 0 or Long.MAX_VALUE.
     */
    private long screenTimeout;
    /**
     * At most one listener at a time. It may be null, so every notification checks it first.
     */
    private SettingsMenuListener listener;
    private SettingsMenuButton jumpTransitionButton;
    private SettingsMenuButton continuousTransitionButton;
    private SettingsMenuButton singleLayoutButton;
    private SettingsMenuButton doubleLayoutButton;
    private SettingsMenuButton autoLayoutButton;
    private SettingsMenuButton horizontalScrollButton;
    private SettingsMenuButton verticalScrollButton;
    private SettingsMenuButton defaultThemeButton;
    private SettingsMenuButton nightThemeButton;
    public SettingsMenuView(Context context) {
        super(context);
        this.screenTimeout = 0;
        // Each constructor must run initViews, because it alone looks up the button fields that
        // the apply* and update* helpers dereference without null checks.
        initViews();
    }

    public SettingsMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.screenTimeout = 0;
        initViews();
    }

    public SettingsMenuView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.screenTimeout = 0;
        initViews();
    }

    /**
     * Each factory binds this view and one fixed value to a listener object, so every button
     * carries the mode it stands for.
     */
    private View.OnClickListener createPageLayoutListener(PageLayoutMode pageLayoutMode) {
        return new PageLayoutClickListener(this, pageLayoutMode);
    }

    private View.OnClickListener createScrollDirectionListener(PageScrollDirection pageScrollDirection) {
        return new ScrollDirectionClickListener(this, pageScrollDirection);
    }

    private View.OnClickListener createScrollModeListener(PageScrollMode pageScrollMode) {
        return new ScrollModeClickListener(this, pageScrollMode);
    }

    /**
     * Also called again after each silent setChecked in setScreenTimeoutMode, which detaches the
     * listener while the switch state is set.
     */
    private CompoundButton.OnCheckedChangeListener createScreenAwakeListener() {
        return new ScreenAwakeCheckedListener(this);
    }

    private View.OnClickListener createThemeListener(ThemeMode themeMode) {
        return new ThemeClickListener(this, themeMode);
    }

    /**
     * Builds a two-state icon. The activated state uses the accent colour and any other state uses
     * the hint colour. The second colour passed to h5.a is -1 for DEFAULT and MEASURED_STATE_MASK
     * for NIGHT.
     */
    private StateListDrawable createThemeIcon(ThemeMode themeMode) {
        int color = ResourceUtils.getColor(getContext(), R.color.pspdf__color_light_accent);
        int color2 = ResourceUtils.getColor(getContext(), R.color.pspdf__color_light_hint);
        StateListDrawable stateListDrawable = new StateListDrawable();
        switch (themeMode) {
            case DEFAULT:
                // The activated entry must be added before the empty state set, because
                // StateListDrawable picks the first match and an empty set matches every state.
                stateListDrawable.addState(new int[]{android.R.attr.state_activated}, h5.a(getContext(), color, -1));
                stateListDrawable.addState(new int[0], h5.a(getContext(), color2, -1));
                break;
            case NIGHT:
                stateListDrawable.addState(new int[]{android.R.attr.state_activated}, h5.a(getContext(), color, ViewCompat.MEASURED_STATE_MASK));
                stateListDrawable.addState(new int[0], h5.a(getContext(), color2, ViewCompat.MEASURED_STATE_MASK));
                break;
            // Any other theme is logged and yields null, which initViews then sets as the icon
            // drawable.
            default:
                PdfLog.e("PSPDFKit.SettingsModePicker", "Theme %s mode not handled", themeMode);
                return null;
        }
        return stateListDrawable;
    }

    /**
     * Maps the switch state to the two timeout values the rest of the class recognises. It does
     * not store the result in screenTimeout.
     */
    public final void notifyScreenTimeoutChange(boolean z) {
        if (this.listener != null) {
            this.listener.OnScreenTimeoutChange(z ? Long.MAX_VALUE : 0);
        }
    }

    /**
     * Inflates with attachToRoot true so the layout's views become children of this card. It then
     * looks up each control by id and attaches the click listeners. No button is activated here;
     * initial state comes from the later set* calls.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.pspdf__settings_menu, this, true);
        this.jumpTransitionButton = (SettingsMenuButton) findViewById(R.id.pspdf__transition_jump_button);
        this.continuousTransitionButton = (SettingsMenuButton) findViewById(R.id.pspdf__transition_continuous_button);
        this.singleLayoutButton = (SettingsMenuButton) findViewById(R.id.pspdf__layout_single_button);
        this.doubleLayoutButton = (SettingsMenuButton) findViewById(R.id.pspdf__layout_double_button);
        this.autoLayoutButton = (SettingsMenuButton) findViewById(R.id.pspdf__layout_auto_button);
        this.horizontalScrollButton = (SettingsMenuButton) findViewById(R.id.pspdf__scroll_horizontal_button);
        this.verticalScrollButton = (SettingsMenuButton) findViewById(R.id.pspdf__scroll_vertical_button);
        this.defaultThemeButton = (SettingsMenuButton) findViewById(R.id.pspdf__theme_default_button);
        this.nightThemeButton = (SettingsMenuButton) findViewById(R.id.pspdf__theme_night_button);
        this.screenAwakeSeparator = findViewById(R.id.pspdf__screen_awake_separator);
        this.screenAwakeContainer = (LinearLayout) findViewById(R.id.pspdf__screen_awake_container);
        this.screenAwakeSwitch = (SettingsSwitch) findViewById(R.id.pspdf__screen_awake_switch);
        this.jumpTransitionButton.setOnClickListener(createScrollModeListener(PageScrollMode.PER_PAGE));
        this.continuousTransitionButton.setOnClickListener(createScrollModeListener(PageScrollMode.CONTINUOUS));
        this.singleLayoutButton.setOnClickListener(createPageLayoutListener(PageLayoutMode.SINGLE));
        this.doubleLayoutButton.setOnClickListener(createPageLayoutListener(PageLayoutMode.DOUBLE));
        this.autoLayoutButton.setOnClickListener(createPageLayoutListener(PageLayoutMode.AUTO));
        this.horizontalScrollButton.setOnClickListener(createScrollDirectionListener(PageScrollDirection.HORIZONTAL));
        this.verticalScrollButton.setOnClickListener(createScrollDirectionListener(PageScrollDirection.VERTICAL));
        this.defaultThemeButton.setOnClickListener(createThemeListener(ThemeMode.DEFAULT));
        this.nightThemeButton.setOnClickListener(createThemeListener(ThemeMode.NIGHT));
        // The theme icons are replaced only when the button exposes an icon view.
        if (this.defaultThemeButton.iconView != null) {
            this.defaultThemeButton.iconView.setImageDrawable(createThemeIcon(ThemeMode.DEFAULT));
        }
        if (this.nightThemeButton.iconView != null) {
            this.nightThemeButton.iconView.setImageDrawable(createThemeIcon(ThemeMode.NIGHT));
        }
        // The switch listener is attached last, after every view it may touch has been looked up.
        this.screenAwakeSwitch.setOnCheckedChangeListener(createScreenAwakeListener());
    }

    /**
     * Updates the layout buttons and notifies only on a real change, so repeating the current mode
     * is silent.
     */
    private void applyPageLayout(PageLayoutMode pageLayoutMode, boolean z) {
        if (this.pageLayoutMode != pageLayoutMode) {
            this.pageLayoutMode = pageLayoutMode;
            updateLayoutButtons();
            if (z && this.listener != null) {
                this.listener.OnPageLayoutChange(pageLayoutMode);
            }
        }
        // Runs even when the mode is unchanged, so continuous scrolling overrides what
        // updateLayoutButtons just set. Example: SINGLE under CONTINUOUS first activates single
        // and enables all three buttons, then this call activates auto and disables all three.
        updateLayoutButtonsEnabledCheck();
    }

    /**
     * Besides storing the direction, swaps the continuous-transition icon to match it, so that
     * icon always reflects the current axis.
     */
    private void applyScrollDirection(PageScrollDirection pageScrollDirection, boolean z) {
        if (this.scrollDirection != pageScrollDirection) {
            this.scrollDirection = pageScrollDirection;
            if (this.scrollDirection == PageScrollDirection.HORIZONTAL) {
                this.continuousTransitionButton.setIcon(ResourceUtils.getDrawable(getContext(), R.drawable.pspdf__ic_settings_continuous_horizontal));
            } else {
                this.continuousTransitionButton.setIcon(ResourceUtils.getDrawable(getContext(), R.drawable.pspdf__ic_settings_continuous_vertical));
            }
            updateScrollButtons();
            if (z && this.listener != null) {
                this.listener.OnScrollDirectionChange(pageScrollDirection);
            }
        }
        updateLayoutButtonsEnabledCheck();
    }

    /**
     * Unlike the other apply* methods, uses the lock check's result to undo a previous lock.
     */
    private void applyScrollMode(PageScrollMode pageScrollMode, boolean z) {
        if (this.scrollMode != pageScrollMode) {
            this.scrollMode = pageScrollMode;
            updateTransitionButtons();
            if (z && this.listener != null) {
                this.listener.OnScrollModeChange(this.scrollMode);
            }
        }
        // When scrolling is not continuous, the three layout buttons are enabled again so the user
        // can choose a layout.
        if (!updateLayoutButtonsEnabledCheck()) {
            this.singleLayoutButton.setEnabled(true);
            this.doubleLayoutButton.setEnabled(true);
            this.autoLayoutButton.setEnabled(true);
        }
    }

    /**
     * The theme change refreshes the two theme buttons through updateScreenAwakeSwitch before the
     * listener is told.
     */
    private void applyThemeMode(ThemeMode themeMode, boolean z) {
        if (this.themeMode != themeMode) {
            this.themeMode = themeMode;
            updateScreenAwakeSwitch();
            if (z && this.listener != null) {
                this.listener.OnThemeChange(themeMode);
            }
        }
        updateLayoutButtonsEnabledCheck();
    }

    /**
     * Activates exactly the button that matches pageLayoutMode, or none if the mode is null, and
     * enables all three. Any lock is reapplied afterwards by the enabled check.
     */
    private void updateLayoutButtons() {
        boolean z = true;
        SettingsMenuButton settingsMenuButton = this.singleLayoutButton;
        if (this.pageLayoutMode != PageLayoutMode.SINGLE) {
            z = false;
        }
        settingsMenuButton.setActivated(z);
        this.doubleLayoutButton.setActivated(this.pageLayoutMode == PageLayoutMode.DOUBLE);
        this.autoLayoutButton.setActivated(this.pageLayoutMode == PageLayoutMode.AUTO);
        this.singleLayoutButton.setEnabled(true);
        this.doubleLayoutButton.setEnabled(true);
        this.autoLayoutButton.setEnabled(true);
    }

    /**
     * Returns true when the continuous-scroll lock was applied. When it returns false it changes
     * nothing, so callers decide whether to re-enable the buttons.
     */
    private boolean updateLayoutButtonsEnabledCheck() {
        boolean z = this.scrollMode == PageScrollMode.CONTINUOUS;
        if (z) {
            this.singleLayoutButton.setActivated(false);
            this.doubleLayoutButton.setActivated(false);
            this.autoLayoutButton.setActivated(true);
            this.singleLayoutButton.setEnabled(false);
            this.doubleLayoutButton.setEnabled(false);
            this.autoLayoutButton.setEnabled(false);
        }
        return z;
    }

    /**
     * Despite its name, this sets the activation of the two theme buttons from themeMode. A null
     * theme leaves both inactive.
     */
    private void updateScreenAwakeSwitch() {
        SettingsMenuButton settingsMenuButton = this.defaultThemeButton;
        boolean z = false;
        if (this.themeMode == ThemeMode.DEFAULT) {
            z = true;
        }
        settingsMenuButton.setActivated(z);
        this.nightThemeButton.setActivated(this.themeMode == ThemeMode.NIGHT);
    }

    /**
     * Each button is activated only if it matches scrollDirection, so at most one is highlighted.
     */
    private void updateScrollButtons() {
        this.horizontalScrollButton.setActivated(this.scrollDirection == PageScrollDirection.HORIZONTAL);
        this.verticalScrollButton.setActivated(this.scrollDirection == PageScrollDirection.VERTICAL);
    }

    /**
     * Like updateScrollButtons, this highlights at most one button, here for the page transition.
     */
    private void updateTransitionButtons() {
        this.jumpTransitionButton.setActivated(this.scrollMode == PageScrollMode.PER_PAGE);
        this.continuousTransitionButton.setActivated(this.scrollMode == PageScrollMode.CONTINUOUS);
    }

    /**
     * The update* methods are the notifying entry points. Each passes true so the listener hears
     * about real changes.
     */
    public final void updateScrollDirection(PageScrollDirection pageScrollDirection) {
        applyScrollDirection(pageScrollDirection, true);
    }

    public final void updatePageLayoutMode(PageLayoutMode pageLayoutMode2) {
        applyPageLayout(pageLayoutMode2, true);
    }

    public final void updateThemeMode(ThemeMode themeMode2) {
        applyThemeMode(themeMode2, true);
    }

    public final void updateScrollMode(PageScrollMode pageScrollMode) {
        applyScrollMode(pageScrollMode, true);
    }

    /**
     * Visibility 0 is VISIBLE and 8 is GONE. Each requested item shows its header and container,
     * and each missing one hides them.
     */
    public void setItemsVisibility(EnumSet<SettingsMenuItemType> enumSet) {
        boolean z = true;
        if (enumSet.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
            findViewById(R.id.pspdf__transition_header).setVisibility(0);
            findViewById(R.id.pspdf__transition_container).setVisibility(0);
            findViewById(R.id.pspdf__layout_separator).setVisibility(0);
        } else {
            findViewById(R.id.pspdf__transition_header).setVisibility(8);
            findViewById(R.id.pspdf__transition_container).setVisibility(8);
            findViewById(R.id.pspdf__layout_separator).setVisibility(8);
        }
        // The layout separator stays visible only when both PAGE_TRANSITION and PAGE_LAYOUT are
        // requested. With only PAGE_TRANSITION, the first block shows it and this else branch
        // hides it again.
        if (enumSet.contains(SettingsMenuItemType.PAGE_LAYOUT)) {
            findViewById(R.id.pspdf__layout_header).setVisibility(0);
            findViewById(R.id.pspdf__layout_container).setVisibility(0);
            if (enumSet.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
                findViewById(R.id.pspdf__layout_separator).setVisibility(0);
            }
        } else {
            findViewById(R.id.pspdf__layout_header).setVisibility(8);
            findViewById(R.id.pspdf__layout_container).setVisibility(8);
            findViewById(R.id.pspdf__layout_separator).setVisibility(8);
        }
        if (enumSet.contains(SettingsMenuItemType.SCROLL_DIRECTION)) {
            findViewById(R.id.pspdf__scroll_header).setVisibility(0);
            findViewById(R.id.pspdf__scroll_container).setVisibility(0);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(0);
        } else {
            findViewById(R.id.pspdf__scroll_header).setVisibility(8);
            findViewById(R.id.pspdf__scroll_container).setVisibility(8);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(8);
        }
        if (enumSet.contains(SettingsMenuItemType.THEME)) {
            findViewById(R.id.pspdf__theme_header).setVisibility(0);
            findViewById(R.id.pspdf__theme_container).setVisibility(0);
            findViewById(R.id.pspdf__theme_separator).setVisibility(0);
        } else {
            findViewById(R.id.pspdf__theme_header).setVisibility(8);
            findViewById(R.id.pspdf__theme_container).setVisibility(8);
            findViewById(R.id.pspdf__theme_separator).setVisibility(8);
        }
        // The screen-awake row needs both the SCREEN_AWAKE item and a timeout of 0 or
        // Long.MAX_VALUE. With a timeout of 30000 it stays hidden even when requested.
        if (enumSet.contains(SettingsMenuItemType.SCREEN_AWAKE)) {
            if (!(this.screenTimeout == 0 || this.screenTimeout == Long.MAX_VALUE)) {
                z = false;
            }
            if (z) {
                this.screenAwakeContainer.setVisibility(0);
                this.screenAwakeSeparator.setVisibility(0);
                return;
            }
        }
        this.screenAwakeContainer.setVisibility(8);
        this.screenAwakeSeparator.setVisibility(8);
    }

    /**
     * Replaces any previous listener. Passing null stops all callbacks.
     */
    public void setOnModeChangedListener(SettingsMenuListener settingsMenuListener) {
        this.listener = settingsMenuListener;
    }

    /**
     * Passes the value and a label to ik.a, then applies it without notifying, so seeding state
     * does not echo back to the host.
     */
    public void setPageLayoutMode(PageLayoutMode pageLayoutMode2) {
        ik.a(pageLayoutMode2, "layout");
        applyPageLayout(pageLayoutMode2, false);
    }

    /**
     * Stores the timeout and sets the row's visibility directly, independent of
     * setItemsVisibility. For 0 and Long.MAX_VALUE the listener is detached around setChecked, so
     * this programmatic change fires no OnScreenTimeoutChange. Any other value, such as 60000,
     * hides the row and leaves the switch with no listener.
     */
    public void setScreenTimeoutMode(long j) {
        this.screenTimeout = j;
        if (j == 0) {
            this.screenAwakeSeparator.setVisibility(0);
            this.screenAwakeContainer.setVisibility(0);
            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
            this.screenAwakeSwitch.setChecked(false);
            this.screenAwakeSwitch.setOnCheckedChangeListener(createScreenAwakeListener());
            return;
        }
        if (j != Long.MAX_VALUE) {
            this.screenAwakeSeparator.setVisibility(8);
            this.screenAwakeContainer.setVisibility(8);
            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
            return;
        }
        this.screenAwakeSeparator.setVisibility(0);
        this.screenAwakeContainer.setVisibility(0);
        this.screenAwakeSwitch.setOnCheckedChangeListener(null);
        this.screenAwakeSwitch.setChecked(true);
        this.screenAwakeSwitch.setOnCheckedChangeListener(createScreenAwakeListener());
    }

    /**
     * Despite its name, this takes a scroll direction and applies it silently after the ik.a call.
     */
    public void setScrollMode(PageScrollDirection pageScrollDirection) {
        ik.a(pageScrollDirection, "scroll");
        applyScrollDirection(pageScrollDirection, false);
    }

    public void setThemeMode(ThemeMode themeMode2) {
        // The label passed to ik.a is not a literal here. decodeString builds it into the
        // one-element array, and the result is interned.
        Object[] decoded = new Object[1];
        decodeString(5, 0, (char) 44227, decoded);
        ik.a(themeMode2, ((String) decoded[0]).intern());
        applyThemeMode(themeMode2, false);
    }

    /**
     * Sets the page transition, that is the scroll mode, without notifying. Through
     * applyScrollMode, this also sets the continuous lock on the layout buttons.
     */
    public void setTransitionMode(PageScrollMode pageScrollMode) {
        ik.a(pageScrollMode, "transition");
        applyScrollMode(pageScrollMode, false);
    }

    // Rebuilds an obfuscated string; the per-character work is done by helper classes resolved at runtime.
    private static void decodeString(int length, int offset, char key, Object[] out) {
        // Works in two passes. The first fills values with one long per character through two
        // reflective static calls, and the second narrows each long to a char and builds the
        // string into out[0].
        try {
            DecodeCursor cursor = new DecodeCursor();
            long[] values = new long[length];
            cursor.index = 0;
            while (cursor.index < length) {
                int index = cursor.index;
                char encoded = ENCODED_CHARS[offset + cursor.index];
                long mapped;
                try {
                    // First step: the character code is passed as an int to a method looked up at
                    // runtime, which returns a long.
                    Object[] args = {(int) encoded};
                    Class type = (Class) EncodedClassResolver.resolve(867, 3, (char) 0);
                    mapped = (Long) type.getMethod(methodName(0, 0, 0), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long position = cursor.index;
                long seed = DECODE_SEED;
                long decoded;
                try {
                    // Second step: the first result, the character's position, DECODE_SEED and the
                    // key are passed in that argument order to another reflected method.
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seed;
                    args[1] = position;
                    args[0] = mapped;
                    decoded = (Long) ((Class) EncodedClassResolver.resolve(580, 11, (char) 0))
                            .getMethod(methodName(0, 9, 0), long.class, long.class, long.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                values[index] = decoded;
                // The cursor is moved by a reflected helper rather than index++, so the loop ends
                // only if that helper advances index.
                advance(cursor);
            }
            // The cursor is reset to 0 so the second pass walks the same positions the first pass
            // filled.
            char[] chars = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                chars[cursor.index] = (char) (int) values[cursor.index];
                advance(cursor);
            }
            out[0] = new String(chars);
        } catch (Throwable undeclared) {
            // rethrow lets any Throwable, checked or not, leave this method even though it
            // declares none.
            throw rethrow(undeclared);
        }
    }

    // Moves the cursor to the next character.
    private static void advance(DecodeCursor cursor) throws Throwable {
        try {
            // Both arguments are the same cursor object.
            Object[] args = new Object[2];
            args[1] = cursor;
            args[0] = cursor;
            ((Class) EncodedClassResolver.resolve(314, 62, (char) 30845))
                    .getMethod(methodName(0, 7, 0), Object.class, Object.class).invoke(null, args);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    /**
     * Builds a byte string whose length is 1 - countSeed * 3. The first byte is start + 102, and
     * each later byte adds the next NAME_BYTES entry, read from seed * 4 + 4 onward. With
     * countSeed 0 only the first byte is written and no array entry is read.
     */
    private static String methodName(int seed, int start, int countSeed) {
        byte[] bytes = NAME_BYTES;
        int value = start + 102;
        int count = 1 - countSeed * 3;
        int position = seed * 4 + 4;
        byte[] result = new byte[count];
        int written = 0;
        if (bytes == null) {
            value += position++;
        }
        while (true) {
            result[written] = (byte) value;
            if (++written == count) {
                // This String constructor sets each char's high byte to 0, so each byte becomes a
                // char from 0 to 255.
                return new String(result, 0);
            }
            byte b = bytes[position];
            position++;
            value += b;
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable is thrown unchanged and unchecked.
     * Callers write throw rethrow(...) so Java treats the statement as ending the method.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
