/*
 * Base fragment that wraps each screen's layout under a themed toolbar, restores its toolbar and
 * home flags, logs a screen view to Firebase Analytics and runs navigation events. Before any of
 * that, onCreate runs five cached checks through reflection. Each check reads a timestamp field on
 * a resolved class and reuses a stored result while that timestamp is set and recent; otherwise it
 * computes a fresh result, stores it, then stores the current clock value, and compares two
 * integer slots of the result. Subclasses pass a layout id to the constructor; onCreateView
 * inflates it, onViewCreated then calls setNavMenu, and onDestroyView clears the menu and drops
 * the toolbar.
 */
package com.prirero.android.fragments;

import o.ErrorReporter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;
import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import common.FunctionFactory;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.DatadogGlideModule;
import o.CipherState;
import o.ClassResolver;
import o.AppServices;
import o.Logger;
import o.TemplateRenderer;
import o.Translations;

/**
 * Subclasses choose a layout through the int constructor, may switch off the toolbar or back arrow
 * through arguments, and override setNavMenu, setTitle or createFirebaseAnalyticsBundle to
 * customise the shared behaviour.
 */
public abstract class CoreFragment extends Fragment {

    /**
     * Used as the tag when executeEvents reports a failed event, so every subclass reports under
     * this base class's simple name.
     */
    protected static final String TAG = CoreFragment.class.getSimpleName();

    /**
     * Masked with a 64-bit constant and unmasked in decodeDigraphs on each call; initCipherTables
     * sets it once when the class loads.
     */
    private static char encodedGridWidth;
    /**
     * Masked grid alphabet for decodeDigraphs; it stays masked, and each decode unmasks it into a
     * fresh local array.
     */
    private static char[] encodedAlphabet;
    /**
     * Delta table read only by decodeLookupName, starting five bytes past the offset it is given.
     */
    public static final byte[] LOOKUP_NAME_DATA = new byte[]{};
    /**
     * Base value from which the fifth check derives the start and length it passes to
     * decodeLookupName.
     */
    public static final int LOOKUP_NAME_BASE = 122;
    /**
     * Delta table read by decodeMemberName; the checks also read single entries of it as the
     * start, length and offset arguments for that decoder.
     */
    public static final byte[] MEMBER_NAME_DATA = new byte[]{};
    /**
     * The checks derive starts from this, for example MEMBER_NAME_BASE - 3 = 46, MEMBER_NAME_BASE
     * + 5 = 54 and MEMBER_NAME_BASE >>> 1 = 24.
     */
    public static final int MEMBER_NAME_BASE = 49;
    /**
     * Delta table for decodeTypeName; several checks also read entries of it as arguments to that
     * decoder.
     */
    private static byte[] typeNameData = new byte[]{};
    public static final int CHECK_SEED = 245;

    static {
        // Must run before any call to decodeDigraphs, which reads both cipher fields set here.
        initCipherTables();
    }

    /**
     * Set only by inflateFragmentView when hasToolbar is true. It is null for screens without a
     * toolbar and again after onDestroyView, so the helpers that use it check for null first.
     */
    public Toolbar toolbar;

    public String title;
    /**
     * Read by inflateFragmentView to choose between the toolbar wrapper and a plain inflate;
     * onCreate restores it under the key "with_toolbar", defaulting to true.
     */
    public boolean hasToolbar = true;
    /**
     * Passed to setDisplayHomeAsUpEnabled when the toolbar is installed; it round-trips under the
     * key "show_nav_back".
     */
    public boolean hasNavIcon = true;
    /**
     * Off by default; a subclass sets it to true to have each lifecycle callback passed to
     * Logger.log.
     */
    protected boolean logLifecycle = false;
    /**
     * Mirrors the last value given to onPictureInPictureModeChanged; it is not saved in the
     * instance state bundle.
     */
    private boolean isInPictureInPicture = false;

    /**
     * Round-trips under the key "is_home" and defaults to false when neither the saved state nor
     * the arguments hold it.
     */
    public boolean isHome = false; //indicate whether this is the home fragment layout or not

    /** The screen is shown inside the spotman menu. */
    public boolean isSpotmanFragment = false;


    /**
     * Zero when the no-argument constructor is used; inflateFragmentView then returns null, so the
     * fragment has no view unless a subclass overrides onCreateView.
     */
    private int contentLayoutId;

    /**
     * Leaves contentLayoutId at 0, which makes onCreateView return null; subclasses using this
     * constructor supply their own view.
     */
    public CoreFragment() {

    }

    /**
     * Stores the layout resource that onCreateView later inflates, under a toolbar or without one.
     */
    public CoreFragment(int layoutId) {
        contentLayoutId = layoutId;
    }

    /**
     * Sending the screen view here means it is logged each time the host activity is created,
     * including after a configuration change.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logLifecycle("lifecycle onActivityCreated : ");
        sendFirebaseAnalytics();
    }

    /**
     * Skips logging when the fragment has no context, or when an override of
     * createFirebaseAnalyticsBundle returns null; that null is the way for a subclass to suppress
     * the event.
     */
    private void sendFirebaseAnalytics() {
        final Context context = getContext();
        Bundle bundle = createFirebaseAnalyticsBundle();
        if (context != null && bundle != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }

    /**
     * Creates Bundle to be used for Firebase Analytics to identify screen_name and
     * screen_class. Override this method in children to provide unique identifiers.
     * @return Bundle includes parameters for screen_name and screen_class, but can
     * be used to send any custom parameters to Firebase Analytics.
     */
    protected Bundle createFirebaseAnalyticsBundle() {
        // Both parameters take the runtime class's simple name, so a subclass named
        // SettingsFragment reports SettingsFragment as both screen_name and screen_class unless it
        // overrides this method.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        return bundle;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        logLifecycle("lifecycle onCreateOptionsMenu : ");
    }

    /**
     * Returns null for layout id 0. With hasToolbar it builds a ConstraintLayout holding the
     * toolbar on top and the content filling the rest, installs the toolbar as the activity's
     * support action bar and clears its title; without it the layout is inflated directly. This is
     * the only place the toolbar field is assigned.
     */
    protected View inflateFragmentView(LayoutInflater inflater, ViewGroup container, int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        if (hasToolbar) {
            // Fixed ids on the container and toolbar let constraints and callers find them; the
            // content view below is constrained to the toolbar's id.
            ConstraintLayout agendaContainerView = new ConstraintLayout(requireContext());
            agendaContainerView.setId(R.id.fragment_toolbar_layout_id);
            agendaContainerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Marking the container as a transition group makes fragment transitions move it as a
            // single unit instead of animating its children separately.
            agendaContainerView.setTransitionGroup(true);
            // Inflating with a null root drops the layout parameters of the XML root, which is why
            // explicit ConstraintLayout parameters are set just below.
            toolbar = (Toolbar) inflater.inflate(R.layout.nav_toolbar, null);
            toolbar.setId(R.id.fragment_toolbar_id);
            ConstraintLayout.LayoutParams toolbarLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pins the toolbar to the parent's top; its height follows its content.
            toolbarLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            toolbar.setLayoutParams(toolbarLayoutParams);
            // The colour is applied before setSupportActionBar and Themer.applyToolbar, which run
            // later in this method.
            setupToolbarColor(toolbar);
            agendaContainerView.addView(toolbar);

            View contentView = inflater.inflate(layoutId, null);
            // A height of 0 together with top-to-bottom-of-toolbar and bottom-to-parent
            // constraints makes the content fill exactly the space left below the toolbar.
            ConstraintLayout.LayoutParams contentViewLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            contentViewLayoutParams.topToBottom = toolbar.getId();
            contentViewLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            contentView.setLayoutParams(contentViewLayoutParams);

            // Non-group content views cannot be transition groups, so only ViewGroups are marked.
            if (contentView instanceof ViewGroup) {
                ((ViewGroup) contentView).setTransitionGroup(true);
            }

            agendaContainerView.addView(contentView);

            // The cast requires the host to be an AppCompatActivity, and it throws
            // ClassCastException otherwise. setSupportActionBar must come first so
            // getSupportActionBar returns this toolbar rather than null.
            AppCompatActivity actionBarActivity = (AppCompatActivity) requireActivity();
            actionBarActivity.setSupportActionBar(toolbar);
            actionBarActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(hasNavIcon);

            Themer.applyToolbar(toolbar);

            // Calls the overridable no-argument setTitle, which here sets an empty title;
            // subclasses can override it to show their own.
            setTitle();

            return agendaContainerView;
        }
        // Inflating against the container without attaching it gives the root the container's
        // layout parameters, and the fragment manager attaches the view later.
        return inflater.inflate(layoutId, container, false);
    }

    /**
     * Picks colours from the contrast-mode palette when any non-default appearance is active, else
     * from the theme config's "navigation_bar" node; Themer.applyNode is also given that node.
     */
    protected void setupToolbarColor(Toolbar toolbar) {
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        ContrastModeHelper contrastModeHelper = AppServices.getContrastModeHelper();
        boolean contrastModeEnabled = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default;
        JsonNode node = themeHelper.getConfig().getDefault();
        // JsonNode.path returns a missing node rather than null, so the chained lookups below
        // never throw even when the config lacks these keys.
        JsonNode navNode = node.path("navigation_bar");
        Themer.applyNode(navNode);

        // The fallback is white in both branches: Background3 for contrast mode,
        // "background_color" for the theme.
        toolbar.setBackgroundColor(
            contrastModeEnabled
            ?  contrastModeHelper.readColor(ContrastModeColor.Background3, Color.WHITE)
            : themeHelper.readColor(navNode.path("background_color").asText(), Color.WHITE));
        // Fallbacks differ: black for the contrast-mode Primary colour, white for the theme's
        // title "font_color".
        toolbar.setTitleTextColor(
            contrastModeEnabled
            ? contrastModeHelper.readColor(ContrastModeColor.Primary, Color.BLACK)
            : themeHelper.readColor(navNode.path("title").path("font_color").asText(), Color.WHITE));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        logLifecycle("lifecycle onAttach : ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every step runs inside one try, so any Throwable from the reflective checks, checked
        // ones included, leaves through sneakyThrow unchanged and super.onCreate is not reached.
        try {
            // Runtime integrity checks: each result is cached together with a timestamp and
            // recomputed once the timestamp is unset or stale.
            char[] clockClassData = {};
            // The clock class name and method name are decoded once and used by every check, both
            // to judge staleness and to timestamp a freshly stored result.
            byte clockClassShift = (byte) (ImageFormat.getBitsPerPixel(0) + 1);
            int clockClassLength = 22 - (android.os.Process.myTid() >> 22);
            Object[] clockClassOut = new Object[1];
            // decodeDigraphs returns nothing and writes its decoded string into out[0], hence the
            // one-element array.
            decodeDigraphs(clockClassData, clockClassShift, clockClassLength, clockClassOut);
            String clockClassName = (String) clockClassOut[0];
            char[] clockMethodData = {};
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            byte clockMethodShift = (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 107);
            int clockMethodLength = Color.argb(0, 0, 0, 0) + 15;
            Object[] clockMethodOut = new Object[1];
            decodeDigraphs(clockMethodData, clockMethodShift, clockMethodLength, clockMethodOut);
            String clockMethodName = (String) clockMethodOut[0];
            // Each result array holds int[1] slots: index 0 is the actual value and index 1 the
            // expected one, and the check passes only when they are equal.
            Object[] firstResult;
            // Breaking out of firstCheckCache falls through to the recompute path below it;
            // breaking out of firstCheckLoaded skips recomputation and goes straight to the
            // comparison.
            firstCheckLoaded: {
                firstCheckCache: {
                    try {
                        Class<?> cacheHolder = (Class<?>) ClassResolver.resolve(ExpandableListView.getPackedPositionChild(0L)
                                + 68, 3 - Color.red(0), (char) ((byte) KeyEvent.getModifierMetaStateMask() + 49984));
                        byte nameStart = (byte) (MEMBER_NAME_BASE - 3);
                        byte nameLength = MEMBER_NAME_DATA[9];
                        long cachedAt = cacheHolder.getField(decodeMemberName(nameStart, nameLength, (byte) (nameLength | 0x2b))).getLong(null);
                        // A timestamp of -1 marks a result that has never been computed, so the
                        // recompute path runs.
                        if (cachedAt == -1L) {
                            break firstCheckCache;
                        }
                        // The cached result counts as stale once the clock has moved more than
                        // 2029 units past it: with cachedAt 10000, a reading of 12030 recomputes
                        // while 12029 still reuses.
                        if (cachedAt + 2029L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break firstCheckCache;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Fresh-cache path: loads the previously stored result array from a static
                    // field of the resolved class instead of recomputing it.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class<?> cacheHolder = (Class<?>) ClassResolver.resolve((uptimeMillis < 0L ? -1
                            : uptimeMillis == 0L ? 0 : 1) + 66, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 3,
                            (char) (TextUtils.indexOf("", '0') + 49984));
                    byte[] memberNames = MEMBER_NAME_DATA;
                    firstResult = (Object[]) cacheHolder.getField(decodeMemberName(memberNames[84], memberNames[43], memberNames[11])).get(null);
                    break firstCheckLoaded;
                }
                // Recompute path: instantiates a resolved class through its no-argument
                // constructor and passes that object to a static method that yields the expected
                // value.
                Object probe;
                try {
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    probe = ((Class<?>) ClassResolver.resolve(127
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            56 - TextUtils.lastIndexOf("", '0'),
                            (char) (22828 - (byte) KeyEvent.getModifierMetaStateMask()))).getDeclaredConstructor((Class<?>[]) null)
                            .newInstance((Object[]) null);
                } catch (Throwable e) {
                    // Reflection wraps exceptions in InvocationTargetException; rethrowing the
                    // cause, when there is one, surfaces the original exception instead of the
                    // wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int probeCode;
                try {
                    Object[] probeArgs = {probe};
                    int holderStart = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 67;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class<?> computeHolder = (Class<?>) ClassResolver.resolve(holderStart,
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 2,
                            (char) (49983 - (ViewConfiguration.getJumpTapTimeout() >> 16)));
                    byte nameStart = (byte) (MEMBER_NAME_BASE - 3);
                    byte nameLength = MEMBER_NAME_DATA[9];
                    probeCode = (Integer) computeHolder.getMethod(decodeMemberName(nameStart, nameLength, (byte) (nameLength | 0x2b)),
                            (Class<?>) ClassResolver.resolve(69 - TextUtils.indexOf("", '0', 0),
                            ExpandableListView.getPackedPositionGroup(0L) + 24,
                            (char) (MotionEvent.axisFromString("") + 23016))).invoke(null, probeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The actual slot is fixed at 0 and the expected slot takes probeCode, so this
                // check fails for any probeCode other than 0, for example 7.
                firstResult = new Object[]{new int[1], new int[1]};
                ((int[]) firstResult[0])[0] = 0;
                ((int[]) firstResult[1])[0] = probeCode;
                Class<?> resultHolder = (Class<?>) ClassResolver.resolve(TextUtils.indexOf("", '0') + 68,
                        3 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 49984));
                byte[] memberNames = MEMBER_NAME_DATA;
                // Stores the result before the timestamp, so a later reader that finds a recent
                // timestamp also finds the matching result in place.
                resultHolder.getField(decodeMemberName(memberNames[84], memberNames[43], memberNames[11])).set(null, firstResult);
                long checkedAt;
                try {
                    checkedAt = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkedAtValue = checkedAt;
                Class<?> timeHolder = (Class<?>) ClassResolver.resolve(66 - TextUtils.lastIndexOf("", '0', 0),
                        3 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        (char) (49982 - ExpandableListView.getPackedPositionChild(0L)));
                byte nameStart = (byte) (MEMBER_NAME_BASE - 3);
                byte nameLength = MEMBER_NAME_DATA[9];
                // Records when the result was computed; the next onCreate within 2029 clock units
                // reuses the stored result.
                timeHolder.getField(decodeMemberName(nameStart, nameLength, (byte) (nameLength | 0x2b))).set(null, checkedAtValue);
            }
            int firstExpected = ((int[]) firstResult[1])[0];
            int firstActual = ((int[]) firstResult[0])[0];
            // On a mismatch a DatadogGlideModule is built from the two values and the tag 4096,
            // and the line after it unboxes a null Integer, so onCreate ends with a
            // NullPointerException and no toast appears.
            if (firstActual != firstExpected) {
                new DatadogGlideModule(firstActual, firstExpected, 4096);
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            // Assigned inside the second check and read again by the second check's timestamp
            // store and by the fifth check, so the second check has to stay ahead of the fifth.
            byte cacheNameOffset;
            // Breaking out of secondCheck skips this check entirely, comparison included; that
            // happens when no application context can be obtained.
            secondCheck: {
                Object[] secondResult;
                secondCheckLoaded: {
                    secondCheckCache: {
                        try {
                            int holderStart = 94 - TextUtils.indexOf("", "", 0, 0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            float length = PointF.length(0.0F, 0.0F);
                            Class<?> cacheHolder = (Class<?>) ClassResolver.resolve(holderStart,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 16,
                                    (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                            byte nameStart = MEMBER_NAME_DATA[43];
                            byte nameLength = MEMBER_NAME_DATA[4];
                            cacheNameOffset = (byte) 78;
                            long cachedAt = cacheHolder.getField(decodeMemberName(nameStart, nameLength, cacheNameOffset)).getLong(null);
                            if (cachedAt == -1L) {
                                break secondCheckCache;
                            }
                            // The second check treats its cache as stale after 2042 clock units,
                            // compared the same way as in the first check.
                            if (cachedAt + 2042L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break secondCheckCache;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int holderStart = 93 - TextUtils.indexOf("", '0');
                        int holderLength = ImageFormat.getBitsPerPixel(0) + 18;
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class<?> cacheHolder = (Class<?>) ClassResolver.resolve(holderStart, holderLength,
                                (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                        byte[] memberNames = MEMBER_NAME_DATA;
                        secondResult = (Object[]) cacheHolder.getField(decodeMemberName((byte) (memberNames[34] - 1),
                                (byte) (MEMBER_NAME_BASE >>> 1), (byte) (memberNames[15] - 1))).get(null);
                        break secondCheckLoaded;
                    }
                    // Recompute path: the context comes from a static no-argument method on a
                    // class whose name is decoded here, and a null result skips the whole check.
                    char[] contextClassData = {};
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    byte contextClassShift = (byte) ((convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 83);
                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int contextClassLength = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 25;
                    Object[] contextClassOut = new Object[1];
                    decodeDigraphs(contextClassData, contextClassShift, contextClassLength, contextClassOut);
                    Class<?> contextHolder = Class.forName((String) contextClassOut[0]);
                    char[] contextMethodData = {};
                    byte contextMethodShift = (byte) (34 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                    int contextMethodLength = 18 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    Object[] contextMethodOut = new Object[1];
                    decodeDigraphs(contextMethodData, contextMethodShift, contextMethodLength, contextMethodOut);
                    Context context = (Context) contextHolder.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        // Switching to the application context keeps the computed result from
                        // being tied to one activity.
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break secondCheck;
                    }
                    int instanceCode;
                    try {
                        // A per-instance code is computed by a static method taking this fragment
                        // as an Object; the second, third, fourth and fifth checks compute it the
                        // same way.
                        Object[] codeArgs = {this};
                        byte classStart = typeNameData[25];
                        byte classLength = typeNameData[25];
                        Object[] codeClassOut = new Object[1];
                        decodeTypeName(classStart, (byte) (classStart | 0x24), classLength, codeClassOut);
                        Class<?> codeClass = Class.forName((String) codeClassOut[0]);
                        byte methodStart = typeNameData[7];
                        byte methodLength = typeNameData[25];
                        Object[] codeMethodOut = new Object[1];
                        decodeTypeName(methodStart, (byte) (methodStart | 0x14), methodLength, codeMethodOut);
                        instanceCode = ((Integer) codeClass.getMethod((String) codeMethodOut[0], Object.class).invoke(null, codeArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments follow the looked-up signature (Context, int): index 0 takes
                        // the context and index 1 the instance code, and the method returns the
                        // result array directly.
                        Object[] computeArgs = new Object[2];
                        computeArgs[1] = instanceCode;
                        computeArgs[0] = context;
                        Class<?> computeHolder = (Class<?>) ClassResolver.resolve(94
                                - (ViewConfiguration.getKeyRepeatTimeout() >> 16), AndroidCharacter.getMirror('0') - 31,
                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        byte nameStart = (byte) (MEMBER_NAME_BASE - 3);
                        byte nameLength = MEMBER_NAME_DATA[9];
                        secondResult = (Object[]) computeHolder.getMethod(decodeMemberName(nameStart, nameLength, (byte) (nameLength | 0x2b)),
                                Context.class, int.class).invoke(null, computeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int holderStart = 94 - ExpandableListView.getPackedPositionType(0L);
                    int holderLength = TextUtils.indexOf("", '0') + 18;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class<?> resultHolder = (Class<?>) ClassResolver.resolve(holderStart, holderLength,
                            (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)));
                    byte[] memberNames = MEMBER_NAME_DATA;
                    resultHolder.getField(decodeMemberName((byte) (memberNames[34] - 1), (byte) (MEMBER_NAME_BASE >>> 1),
                            (byte) (memberNames[15] - 1))).set(null, secondResult);
                    long checkedAt;
                    try {
                        checkedAt = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkedAtValue = checkedAt;
                    Class<?> timeHolder = (Class<?>) ClassResolver.resolve(KeyEvent.normalizeMetaState(0) + 94,
                            17 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                    byte[] timeNames = MEMBER_NAME_DATA;
                    // Writes the timestamp through the name built from cacheNameOffset, the same
                    // field this check read at its start.
                    timeHolder.getField(decodeMemberName(timeNames[43], timeNames[4], cacheNameOffset)).set(null, checkedAtValue);
                }
                int secondExpected = ((int[]) secondResult[1])[0];
                int secondActual = ((int[]) secondResult[0])[0];
                // The tag here is 512; as in the first check, a mismatch ends with a
                // NullPointerException from unboxing a null Integer.
                if (secondActual != secondExpected) {
                    new DatadogGlideModule(secondActual, secondExpected, 512);
                    Toast.makeText(null, secondActual + ((Integer) null).intValue(), 1).show();
                }
            }
            thirdCheck: {
                Object[] thirdResult;
                thirdCheckLoaded: {
                    thirdCheckCache: {
                        try {
                            int holderStart = (ViewConfiguration.getLongPressTimeout() >> 16) + 94;
                            float maxVolume = AudioTrack.getMaxVolume();
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class<?> cacheHolder = (Class<?>) ClassResolver.resolve(holderStart,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 16,
                                    (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)));
                            byte nameStart = (byte) (MEMBER_NAME_BASE - 3);
                            byte nameLength = MEMBER_NAME_DATA[9];
                            long cachedAt = cacheHolder.getField(decodeMemberName(nameStart, nameLength, (byte) (nameLength | 0x2b))).getLong(null);
                            if (cachedAt == -1L) {
                                break thirdCheckCache;
                            }
                            // The third check's staleness window is 2027 clock units.
                            if (cachedAt + 2027L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break thirdCheckCache;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int holderStart = 94 - Color.green(0);
                        int holderLength = 17 - (ViewConfiguration.getScrollBarSize() >> 8);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        thirdResult = (Object[]) ((Class<?>) ClassResolver.resolve(holderStart, holderLength,
                                (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                                .getField(decodeMemberName((byte) (MEMBER_NAME_BASE + 5), MEMBER_NAME_DATA[33], (byte) 82)).get(null);
                        break thirdCheckLoaded;
                    }
                    // Like the second check, the recompute path needs an application context and
                    // skips the check when none is available.
                    char[] contextClassData = {};
                    byte contextClassShift = (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 83);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int contextClassLength = 26 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    Object[] contextClassOut = new Object[1];
                    decodeDigraphs(contextClassData, contextClassShift, contextClassLength, contextClassOut);
                    Class<?> contextHolder = Class.forName((String) contextClassOut[0]);
                    char[] contextMethodData = {};
                    float length = PointF.length(0.0F, 0.0F);
                    byte contextMethodShift = (byte) (34 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                    int contextMethodLength = Gravity.getAbsoluteGravity(0, 0) + 18;
                    Object[] contextMethodOut = new Object[1];
                    decodeDigraphs(contextMethodData, contextMethodShift, contextMethodLength, contextMethodOut);
                    Context context = (Context) contextHolder.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int instanceCode;
                    try {
                        Object[] codeArgs = {this};
                        byte classStart = typeNameData[25];
                        byte classLength = typeNameData[25];
                        Object[] codeClassOut = new Object[1];
                        decodeTypeName(classStart, (byte) (classStart | 0x24), classLength, codeClassOut);
                        Class<?> codeClass = Class.forName((String) codeClassOut[0]);
                        byte methodStart = typeNameData[7];
                        byte methodLength = typeNameData[25];
                        Object[] codeMethodOut = new Object[1];
                        decodeTypeName(methodStart, (byte) (methodStart | 0x14), methodLength, codeMethodOut);
                        instanceCode = ((Integer) codeClass.getMethod((String) codeMethodOut[0], Object.class).invoke(null, codeArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] computeArgs = new Object[2];
                        computeArgs[1] = instanceCode;
                        computeArgs[0] = context;
                        thirdResult = (Object[]) ((Class<?>) ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration()
                                >> 16) + 94, 16 - ImageFormat.getBitsPerPixel(0), (char) TextUtils.getTrimmedLength("")))
                                .getMethod(decodeMemberName(MEMBER_NAME_DATA[84], MEMBER_NAME_DATA[43], MEMBER_NAME_DATA[11]), Context.class,
                                int.class).invoke(null, computeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class<?>) ClassResolver.resolve(94 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 17,
                            (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                            .getField(decodeMemberName((byte) (MEMBER_NAME_BASE + 5), MEMBER_NAME_DATA[33], (byte) 82)).set(null, thirdResult);
                    long checkedAt;
                    try {
                        checkedAt = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkedAtValue = checkedAt;
                    Class<?> timeHolder = (Class<?>) ClassResolver.resolve(94
                            - (ViewConfiguration.getWindowTouchSlop() >> 8), Color.alpha(0) + 17,
                            (char) KeyEvent.normalizeMetaState(0));
                    byte nameStart = (byte) (MEMBER_NAME_BASE - 3);
                    byte nameLength = MEMBER_NAME_DATA[9];
                    timeHolder.getField(decodeMemberName(nameStart, nameLength, (byte) (nameLength | 0x2b))).set(null, checkedAtValue);
                }
                int thirdExpected = ((int[]) thirdResult[1])[0];
                int thirdActual = ((int[]) thirdResult[0])[0];
                // Whatever the mismatched value, this path throws. For 3, lastIndex is 2 and 3 * 2
                // % 2 - 1 is -1, an out-of-bounds index. The product of two consecutive integers
                // is always even, so the index is always -1; 0 fails at crashValues[-1] and a
                // negative value fails the array allocation.
                if (thirdActual != thirdExpected) {
                    new DatadogGlideModule(thirdActual, thirdExpected, 4);
                    int[] crashValues = new int[thirdActual];
                    int lastIndex = thirdActual - 1;
                    crashValues[lastIndex] = 1;
                    Toast.makeText(null, crashValues[thirdActual * lastIndex % 2 - 1], 1).show();
                }
            }
            // The fourth check needs no context: its compute method takes only the instance code,
            // and a mismatch throws directly instead of going through DatadogGlideModule.
            Object[] fourthResult;
            fourthCheckLoaded: {
                fourthCheckCache: {
                    try {
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        long cachedAt = ((Class<?>) ClassResolver.resolve((actionKeyTimeout < 0L ? -1
                                : actionKeyTimeout == 0L ? 0 : 1) + 93,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 16,
                                (char) (ViewConfiguration.getPressedStateDuration() >> 16)))
                                .getField(decodeMemberName(MEMBER_NAME_DATA[84], MEMBER_NAME_DATA[43], MEMBER_NAME_DATA[11])).getLong(null);
                        if (cachedAt == -1L) {
                            break fourthCheckCache;
                        }
                        // The fourth check's staleness window is 2002 clock units.
                        if (cachedAt + 2002L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break fourthCheckCache;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class<?> cacheHolder = (Class<?>) ClassResolver.resolve((KeyEvent.getMaxKeyCode() >> 16) + 94,
                            16 - MotionEvent.axisFromString(""), (char) (Color.rgb(0, 0, 0) + 16777216));
                    byte[] memberNames = MEMBER_NAME_DATA;
                    fourthResult = (Object[]) cacheHolder.getField(decodeMemberName((byte) (memberNames[3] + 1), memberNames[33],
                            (byte) -memberNames[18])).get(null);
                    break fourthCheckLoaded;
                }
                int instanceCode;
                try {
                    Object[] codeArgs = {this};
                    byte classStart = typeNameData[25];
                    byte classLength = typeNameData[25];
                    Object[] codeClassOut = new Object[1];
                    decodeTypeName(classStart, (byte) (classStart | 0x24), classLength, codeClassOut);
                    Class<?> codeClass = Class.forName((String) codeClassOut[0]);
                    byte methodStart = typeNameData[7];
                    byte methodLength = typeNameData[25];
                    Object[] codeMethodOut = new Object[1];
                    decodeTypeName(methodStart, (byte) (methodStart | 0x14), methodLength, codeMethodOut);
                    instanceCode = ((Integer) codeClass.getMethod((String) codeMethodOut[0], Object.class).invoke(null, codeArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] computeArgs = {instanceCode};
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class<?> computeHolder = (Class<?>) ClassResolver.resolve((convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 94,
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 17,
                            (char) (ImageFormat.getBitsPerPixel(0) + 1));
                    byte nameStart = (byte) (MEMBER_NAME_BASE - 3);
                    byte nameLength = MEMBER_NAME_DATA[9];
                    fourthResult = (Object[]) computeHolder.getMethod(decodeMemberName(nameStart, nameLength, (byte) (nameLength | 0x2b)),
                            int.class).invoke(null, computeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class<?> resultHolder = (Class<?>) ClassResolver.resolve(94 - TextUtils.getOffsetAfter("", 0),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 17, (char) Color.green(0));
                byte[] memberNames = MEMBER_NAME_DATA;
                resultHolder.getField(decodeMemberName((byte) (memberNames[3] + 1), memberNames[33], (byte) -memberNames[18]))
                        .set(null, fourthResult);
                long checkedAt;
                try {
                    checkedAt = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkedAtValue = checkedAt;
                int holderStart = 93 - TextUtils.indexOf("", '0');
                float maxVolume = AudioTrack.getMaxVolume();
                Class<?> timeHolder = (Class<?>) ClassResolver.resolve(holderStart,
                        18 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                byte[] timeNames = MEMBER_NAME_DATA;
                timeHolder.getField(decodeMemberName(timeNames[84], timeNames[43], timeNames[11])).set(null, checkedAtValue);
            }
            int fourthExpected = ((int[]) fourthResult[1])[0];
            int fourthActual = ((int[]) fourthResult[0])[0];
            if (fourthActual != fourthExpected) {
                // Reads a third slot of the result as a String, so the array must have at least
                // three entries with a String or null there; otherwise a cast or index exception
                // is thrown before the RuntimeException.
                new ArrayList<>().add((String) fourthResult[2]);
                // The exception message is only the actual value, for example "5".
                throw new RuntimeException(String.valueOf(fourthActual));
            }
            fifthCheck: {
                Object[] fifthResult;
                fifthCheckLoaded: {
                    fifthCheckCache: {
                        try {
                            long cachedAt = ((Class<?>) ClassResolver.resolve(111 - TextUtils.getTrimmedLength(""),
                                    TextUtils.getOffsetAfter("", 0) + 16, (char) (-1 - TextUtils.lastIndexOf("", '0'))))
                                    .getField(decodeMemberName(MEMBER_NAME_DATA[43], MEMBER_NAME_DATA[4], cacheNameOffset)).getLong(null);
                            if (cachedAt == -1L) {
                                break fifthCheckCache;
                            }
                            // The fifth check's staleness window is the shortest of the five, 1943
                            // clock units.
                            if (cachedAt + 1943L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break fifthCheckCache;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        fifthResult = (Object[]) ((Class<?>) ClassResolver.resolve((ViewConfiguration.getScrollBarSize()
                                >> 8) + 111, KeyEvent.normalizeMetaState(0) + 16,
                                (char) (AndroidCharacter.getMirror('0') - 48)))
                                .getField(decodeMemberName((byte) (MEMBER_NAME_BASE + 5), MEMBER_NAME_DATA[33], (byte) 82)).get(null);
                        break fifthCheckLoaded;
                    }
                    char[] contextClassData = {};
                    byte contextClassShift = (byte) (Color.argb(0, 0, 0, 0) + 83);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int contextClassLength = 27 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    Object[] contextClassOut = new Object[1];
                    decodeDigraphs(contextClassData, contextClassShift, contextClassLength, contextClassOut);
                    Class<?> contextHolder = Class.forName((String) contextClassOut[0]);
                    char[] contextMethodData = {};
                    byte contextMethodShift = (byte) (34 - View.MeasureSpec.getSize(0));
                    int contextMethodLength = (ViewConfiguration.getScrollBarSize() >> 8) + 18;
                    Object[] contextMethodOut = new Object[1];
                    decodeDigraphs(contextMethodData, contextMethodShift, contextMethodLength, contextMethodOut);
                    Context context = (Context) contextHolder.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthCheck;
                    }
                    int instanceCode;
                    try {
                        Object[] codeArgs = {this};
                        byte classStart = typeNameData[25];
                        byte classLength = typeNameData[25];
                        Object[] codeClassOut = new Object[1];
                        decodeTypeName(classStart, (byte) (classStart | 0x24), classLength, codeClassOut);
                        Class<?> codeClass = Class.forName((String) codeClassOut[0]);
                        byte methodStart = typeNameData[7];
                        byte methodLength = typeNameData[25];
                        Object[] codeMethodOut = new Object[1];
                        decodeTypeName(methodStart, (byte) (methodStart | 0x14), methodLength, codeMethodOut);
                        instanceCode = ((Integer) codeClass.getMethod((String) codeMethodOut[0], Object.class).invoke(null, codeArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Arguments are (context, instanceCode, 4), matching a three-parameter method
                    // whose first parameter type is resolved by name and whose other two are int.
                    try {
                        Object[] computeArgs = new Object[3];
                        computeArgs[2] = 4;
                        computeArgs[1] = instanceCode;
                        computeArgs[0] = context;
                        // The compute class and method names come from decodeLookupName, unlike
                        // the other checks, which resolve their holder classes through
                        // ClassResolver.
                        byte classStart = (byte) (LOOKUP_NAME_DATA[27] - 1);
                        byte classLength = classStart;
                        Class<?> computeHolder = Class.forName(decodeLookupName(classStart, classLength, (byte) (classLength + 2)));
                        byte methodStart = LOOKUP_NAME_DATA[27];
                        byte methodLength = methodStart;
                        String methodName = decodeLookupName(methodStart, methodLength, (byte) -methodLength);
                        Class<?>[] parameterTypes = new Class<?>[3];
                        byte typeStart = typeNameData[32];
                        byte typeOffset = typeNameData[9];
                        byte typeLength = typeNameData[7];
                        Object[] typeOut = new Object[1];
                        decodeTypeName(typeStart, typeOffset, typeLength, typeOut);
                        parameterTypes[0] = Class.forName((String) typeOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthResult = (Object[]) computeHolder.getMethod(methodName, parameterTypes).invoke(null, computeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int holderStart = View.MeasureSpec.makeMeasureSpec(0, 0) + 111;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    ((Class<?>) ClassResolver.resolve(holderStart,
                            16 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                            .getField(decodeMemberName((byte) (MEMBER_NAME_BASE + 5), MEMBER_NAME_DATA[33], (byte) 82)).set(null, fifthResult);
                    long checkedAt;
                    try {
                        checkedAt = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkedAtValue = checkedAt;
                    int timeHolderStart = 111 - TextUtils.indexOf("", "");
                    int timeHolderLength = TextUtils.indexOf("", '0', 0) + 17;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class<?> timeHolder = (Class<?>) ClassResolver.resolve(timeHolderStart, timeHolderLength,
                            (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)));
                    byte[] memberNames = MEMBER_NAME_DATA;
                    timeHolder.getField(decodeMemberName(memberNames[43], memberNames[4], cacheNameOffset)).set(null, checkedAtValue);
                }
                int fifthExpected = ((int[]) fifthResult[1])[0];
                int fifthActual = ((int[]) fifthResult[0])[0];
                // On a mismatch the result array is handed to two static report methods before the
                // code divides by zero.
                if (fifthActual != fifthExpected) {
                    List<Object> reports = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {fifthResult};
                        firstReport = ((Class<?>) ClassResolver.resolve(TextUtils.indexOf("", "") + 1172,
                                Color.red(0) + 22, (char) KeyEvent.normalizeMetaState(0)))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] reportArgs = {fifthResult};
                        secondReport = ((Class<?>) ClassResolver.resolve(1172 - KeyEvent.getDeadChar(0, 0),
                                21 - TextUtils.lastIndexOf("", '0', 0),
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(secondReport);
                    // The divisor (fifthActual - 1) * fifthActual % 2 is always 0, because a
                    // product of two consecutive integers is even; with fifthActual 5 it is 20 % 2
                    // = 0, so this throws ArithmeticException.
                    Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show();
                }
            }
            // super.onCreate runs only after every check has passed or been skipped. Saved state
            // wins over arguments, and isSpotmanFragment is restored only from saved state because
            // arguments never set it.
            super.onCreate(savedInstanceState);
            logLifecycle("lifecycle onCreate : ");
            if (savedInstanceState != null) {
                hasToolbar = savedInstanceState.getBoolean("with_toolbar", true);
                hasNavIcon = savedInstanceState.getBoolean("show_nav_back", true);
                isHome = savedInstanceState.getBoolean("is_home", false);
                isSpotmanFragment = savedInstanceState.getBoolean("is_spotman", false);
            } else if(getArguments() != null) {
                hasToolbar = getArguments().getBoolean("with_toolbar", true);
                hasNavIcon = getArguments().getBoolean("show_nav_back", true);
                isHome = getArguments().getBoolean("is_home", false);
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the Throwable unwrapped; its RuntimeException return type only
            // lets this line be written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        logLifecycle("lifecycle onCreateView : " + this);
        // Delegates to inflateFragmentView with the constructor's layout id, so toolbar setup
        // happens here, before onViewCreated.
        return inflateFragmentView(inflater, container, contentLayoutId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logLifecycle("lifecycle onViewCreated : " + this);
        // setNavMenu is called only for screens that built a toolbar, so overrides can use
        // inflateMenu without getting null.
        if (toolbar != null) {
            setNavMenu();
        }
    }

    /** Puts the screen's items in its toolbar menu; called once the view and its toolbar exist. */
    public void setNavMenu() {
    }

    @Override
    public void onStart() {
        super.onStart();
        logLifecycle("lifecycle onStart : ");
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("lifecycle onResume : ");
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("lifecycle onPause : ");
    }

    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("lifecycle onStop : ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logLifecycle("lifecycle onDestroyView : ");

        // Clear the toolbar pointer
        if (toolbar != null) {
            // Clearing the menu and the click listener before dropping the reference keeps the
            // toolbar from holding onto this fragment after its view is gone, since the fragment
            // can outlive its view.
            clearMenu();
            toolbar.setOnClickListener(null);
            toolbar = null;
        }
    }

    @Override
    public void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match those read in onCreate, so the flags survive recreation even when the
        // arguments differ.
        outState.putBoolean("with_toolbar", hasToolbar);
        outState.putBoolean("show_nav_back", hasNavIcon);
        outState.putBoolean("is_home", isHome);
        outState.putBoolean("is_spotman", isSpotmanFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logLifecycle("lifecycle onDestroy : ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logLifecycle("lifecycle onDetach : ");
    }

    /**
     * Does nothing unless the logLifecycle field is true; each message carries the phase text and
     * this fragment.
     */
    private void logLifecycle(String phase) {
        if (logLifecycle) {
            Logger.log("", phase, this);
        }
    }

    public Translations getTrHelper() {
        return AppServices.getTrHelper();
    }

    public ThemeHelper getThemeHelper() {
        return ThemeHelper.getInstance();
    }

    public void executeEvents(List<NavEvent> events, RenderValues renderValues) {
        // A null type means executeEvents runs every event in the list whatever its type.
        executeEvents(events, null, renderValues);
    }

    /**
     * Skips null events and events whose type differs from a non-null filter. Each target is
     * rendered with renderValues and run as a function on this fragment, and a failing event is
     * reported without stopping the rest of the list.
     */
    public void executeEvents(List<NavEvent> events, NavEvent.NavEventType type, RenderValues renderValues) {

        if (events == null) {
            return;
        }

        for (NavEvent event : events) {
            if (event == null) {
                continue;
            }
            if ((type == null) || event.getType() == type) {
                try {
                    String action = TemplateRenderer.render(event.getTarget(), renderValues);
                    if (Uri.parse(action).getScheme() != null) {
                        FunctionFactory.fromString(action, false).build().execute(this);
                    } else {
                        Map actionMap = (Map)(renderValues.get("action"));
                        FunctionFactory.fromMap(actionMap).build().execute(this);
                    }
                } catch (Exception e) {
                    // Catching per event keeps one failure, such as a missing "action" map, from
                    // stopping the events after it.
                    ErrorReporter.error(TAG, "Unable to execute event!", e);
                }
            }
        }
    }

    /**
     * Overridable hook used by inflateFragmentView; this version clears the title.
     */
    public void setTitle() {
        setTitle("");
    }

    public void setTitle(String title) {
        // Does nothing on screens built without a toolbar or after onDestroyView.
        if (toolbar != null) {

            toolbar.setTitle(title);

        }
    }

    protected View inflateThemedView(ViewGroup container, LayoutInflater inflater,
            int layoutId, int themeId, boolean attachToRoot) {
        // Wrapping the activity in a ContextThemeWrapper lets this one layout resolve attributes
        // from themeId without changing the activity's theme; it relies on getActivity being
        // non-null.
        ContextThemeWrapper wrappedContext = new ContextThemeWrapper(getActivity(), themeId);
        LayoutInflater newInflater = inflater.cloneInContext(wrappedContext);
        return newInflater.inflate(layoutId, container, attachToRoot);
    }

    public boolean isActive() {
        // True only while the fragment is added to an activity and not detached.
        return isAdded() && !isDetached();
    }

    protected JsonNode getNavThemeDirectives() {
        // Returns the same default theme node that setupToolbarColor reads its "navigation_bar"
        // values from.
        return ThemeHelper.getInstance().getConfig().getDefault();
    }

    protected void clearCustomActionBar() {
        // Hides the action bar's custom view instead of removing it, and does nothing when there
        // is no activity, action bar or custom view.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar ab = activity.getSupportActionBar();
            if (ab != null && ab.getCustomView() != null) {
                ab.getCustomView().setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    public FragmentManager getActivityFragmentManager() {
        // Returns null rather than throwing when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return null;
        }
        return getActivity().getSupportFragmentManager();
    }

    /**
     * Inflates a menu and exposes the menu to be used by the extending
     * fragment.
     */
    protected Menu inflateMenu(int menuId) {
        // Returns null on screens without a toolbar, so callers check the result.
        if (toolbar == null) {
            return null;
        }

        // Toolbar.inflateMenu adds to the existing items, so callers re-inflating a menu call
        // clearMenu first to avoid duplicates.
        toolbar.inflateMenu(menuId);
        Menu menu = toolbar.getMenu();

        return menu;
    }

    /**
     * Clears the toolbar menu items so they can be re-inflated.
     */
    public void clearMenu() {
        if (toolbar != null) {
            // Also called from onDestroyView while the toolbar reference is still set.
            toolbar.getMenu().clear();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // Stores the new mode before any subclass override continues, so getIsInPictureInPicture
        // reflects it right away.
        isInPictureInPicture = isInPictureInPictureMode;
    }

    public boolean getIsInPictureInPicture() {
        return isInPictureInPicture;
    }

    // Decodes a string whose character pairs were substituted through a square character grid.
    private static void decodeDigraphs(char[] encoded, byte shift, int length, Object[] out) {
        // CipherState holds the current pair index and the row and column of both characters of
        // that pair.
        CipherState state = new CipherState();
        char[] alphabet = CoreFragment.encodedAlphabet;
        if (alphabet != null) {
            int alphabetLength = alphabet.length;
            char[] plainAlphabet = new char[alphabetLength];
            for (int index = 0; index < alphabetLength; index++) {
                // XOR with a long and a cast to char keep only the low 16 bits of the constant,
                // and the same mask applies to the grid width below.
                plainAlphabet[index] = (char) (int) (alphabet[index] ^ 0x59d0b6fd3af81ad9L);
            }
            alphabet = plainAlphabet;
        }
        char gridWidth = (char) (int) (0x59d0b6fd3af81ad9L ^ encodedGridWidth);
        char[] decoded = new char[length];
        int pairedLength;
        // For an odd length the last character has no partner, so it is only shifted: length 5
        // decodes indexes 0 to 3 as pairs and index 4 by subtracting shift.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            decoded[pairedLength] = (char) (encoded[pairedLength] - shift);
        } else {
            pairedLength = length;
        }
        if (pairedLength > 1) {
            state.index = 0;
            while (state.index < pairedLength) {
                state.first = encoded[state.index];
                state.second = encoded[state.index + 1];
                // A pair of identical characters is not looked up in the grid; both characters are
                // only shifted.
                if (state.first == state.second) {
                    decoded[state.index] = (char) (state.first - shift);
                    decoded[state.index + 1] = (char) (state.second - shift);
                } else {
                    // A character's grid position comes from its value: with a width of 5, value
                    // 12 sits at row 2, column 2.
                    state.firstRow = state.first / gridWidth;
                    state.firstColumn = state.first % gridWidth;
                    state.secondRow = state.second / gridWidth;
                    state.secondColumn = state.second % gridWidth;
                    if (state.firstColumn == state.secondColumn) {
                        // Same column: each character moves up one row, and row 0 wraps to the
                        // last row. Rows wrap by gridWidth, so the grid is taken to be square.
                        state.firstRow = (state.firstRow + gridWidth - 1) % gridWidth;
                        state.secondRow = (state.secondRow + gridWidth - 1) % gridWidth;
                        int firstIndex = state.firstRow * gridWidth + state.firstColumn;
                        int secondIndex = state.secondRow * gridWidth + state.secondColumn;
                        decoded[state.index] = alphabet[firstIndex];
                        decoded[state.index + 1] = alphabet[secondIndex];
                    } else if (state.firstRow == state.secondRow) {
                        // Same row: each character moves one column left, and column 0 wraps to
                        // the last column.
                        state.firstColumn = (state.firstColumn + gridWidth - 1) % gridWidth;
                        state.secondColumn = (state.secondColumn + gridWidth - 1) % gridWidth;
                        int firstIndex = state.firstRow * gridWidth + state.firstColumn;
                        int secondIndex = state.secondRow * gridWidth + state.secondColumn;
                        decoded[state.index] = alphabet[firstIndex];
                        decoded[state.index + 1] = alphabet[secondIndex];
                    } else {
                        // Otherwise the pair forms a rectangle and the two characters swap
                        // columns: positions (1,3) and (4,0) become (1,0) and (4,3).
                        int firstIndex = state.firstRow * gridWidth + state.secondColumn;
                        int secondIndex = state.secondRow * gridWidth + state.firstColumn;
                        decoded[state.index] = alphabet[firstIndex];
                        decoded[state.index + 1] = alphabet[secondIndex];
                    }
                }
                state.index += 2;
            }
        }
        for (int index = 0; index < length; index++) {
            // Every character is XORed with 0x359a at the end, including the shifted odd character
            // and shifted equal pairs.
            decoded[index] ^= 0x359a;
        }
        out[0] = new String(decoded);
    }

    // Decodes a delta-encoded name from MEMBER_NAME_DATA.
    private static String decodeMemberName(short start, int lengthBase, byte offset) {
        int length = lengthBase + 4;
        int index = offset + 4;
        byte[] data = MEMBER_NAME_DATA;
        int value = 119 - start;
        byte[] decoded = new byte[length];
        int position;
        if (data == null) {
            value = value + index - 14;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) value;
            index++;
            if (++position == length) {
                // The String(byte[], int) constructor with high byte 0 turns each byte into the
                // char with the same low 8 bits, so negative bytes give chars 128 to 255.
                return new String(decoded, 0);
            }
            value = value + data[index] - 14;
        }
    }

    // Decodes a delta-encoded name from LOOKUP_NAME_DATA.
    private static String decodeLookupName(int start, byte lengthFactor, int offset) {
        byte[] data = LOOKUP_NAME_DATA;
        int index = offset + 4;
        int value = start * 3 + 111;
        int length = 54 - lengthFactor * 50;
        byte[] decoded = new byte[length];
        int position;
        if (data == null) {
            value = index + value - 16;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            decoded[position] = (byte) value;
            index++;
            if (next == length) {
                // Same byte-to-char conversion as decodeMemberName: high byte 0, low 8 bits from
                // each byte.
                return new String(decoded, 0);
            }
            value = value + data[index] - 16;
            position = next;
        }
    }

    /**
     * Called once from the static initializer, before any decodeDigraphs call can read these two
     * fields.
     */
    static void initCipherTables() {
        encodedAlphabet = new char[]{};
        encodedGridWidth = '\u1adc';
    }

    // Decodes a delta-encoded name from typeNameData.
    private static void decodeTypeName(byte start, byte offset, short lengthFactor, Object[] out) {
        int length = lengthFactor * 7 + 16;
        int index = offset + 4;
        int value = 106 - start;
        byte[] data = typeNameData;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            value = index + last - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            decoded[position] = (byte) value;
            // Stops after writing position last, so exactly length bytes are filled before the
            // string is built.
            if (position == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            position++;
            value = value + data[index] - 4;
        }
    }

    /**
     * Type erasure turns the cast to T into no check at run time, so any Throwable, checked ones
     * included, is thrown without being declared or wrapped; the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
