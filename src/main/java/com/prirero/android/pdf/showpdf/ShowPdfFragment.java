/*
 * Hosts a PDF viewer on top of PSPDFKit's PdfFragment and acts as the view side of a presenter and
 * as the listener for toolbar buttons. newBundleWithPdfFileUriAndNavDoc builds the configuration
 * and arguments. onCreate runs a chain of reflective integrity checks, then creates the
 * PdfDocumentPresenter and points the fragment at the content URI. onViewCreated adds the overlay
 * widgets to the root view, and from then on the presenter drives the UI through the PdfView
 * methods while lifecycle callbacks forward start, resume, pause and stop to it. A static
 * PdfConfiguration is shared by all instances and reused when documents are handed to the
 * thumbnail and search widgets.
 */
package com.prirero.android.pdf.showpdf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OneShotPreDrawListener;
import androidx.navigation.fragment.NavHostFragment;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.providers.ContentResolverDataProvider;
import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.kp;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.PdfThumbnailGrid;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.inspector.annotation.AnnotationCreationInspectorController;
import com.pspdfkit.ui.inspector.annotation.AnnotationEditingInspectorController;
import com.pspdfkit.ui.inspector.annotation.DefaultAnnotationCreationInspectorController;
import com.pspdfkit.ui.inspector.annotation.DefaultAnnotationEditingInspectorController;
import com.pspdfkit.ui.search.PdfSearchView;
import com.pspdfkit.ui.search.PdfSearchViewModular;
import com.pspdfkit.ui.search.SearchResultHighlighter;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolbar;
import com.pspdfkit.ui.toolbar.AnnotationEditingToolbar;
import com.pspdfkit.ui.toolbar.TextSelectionToolbar;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.pspdfkit.utils.PdfUtils;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.DocumentNavDoc;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import o.AnnotateButtonClickListener;
import o.ClassResolver;
import o.DatadogGlideModule;
import o.DecodeState;
import o.GridButtonClickListener;
import o.PdfToolbar;
import o.PdfToolbarContract;
import o.QnaButtonClickListener;
import o.SearchButtonClickListener;
import o.ShareButtonClickListener;
import o.PdfContract;
import o.PdfDocumentPresenter;
import o.Translations;

/**
 * Both interfaces are served by one object, so presenter calls and button callbacks touch the same
 * fields. Most PdfView methods dereference widgets created in onViewCreated or pdfToolbar set in
 * addToolbar(), so the presenter must not call them before those steps have run.
 * userActionsListener is assigned only at the end of onCreate, after every integrity check has
 * passed.
 */
public class ShowPdfFragment extends PdfFragment implements PdfContract.PdfView, PdfToolbarContract.ButtonListener {

    /**
     * Last title given to setToolbarTitle. onCreateOptionsMenu applies it again after clearing the
     * menu, so a title set while no activity was attached still reaches the action bar on the next
     * menu build.
     */
    private String toolbarTitle;
    /**
     * Holds whichever contextual toolbar is active: creation, editing or text selection. It is
     * created in addToolbarCoordinator, so it is null until onViewCreated has run, which is why
     * the bind methods check it for null.
     */
    private ToolbarCoordinatorLayout toolbarCoordinatorLayout;
    /**
     * Contextual toolbar for creating annotations. enableOrDisableTextHighlight looks up its
     * highlight item every time a creation controller is bound.
     */
    private AnnotationCreationToolbar annotationCreationToolbar;
    /**
     * Inspector for creation properties. It shares one PropertyInspectorCoordinatorLayout with the
     * editing inspector, so only one of them is shown at a time inside that container.
     */
    private AnnotationCreationInspectorController annotationCreationInspectorController;

    private AnnotationEditingToolbar annotationEditingToolbar;
    private AnnotationEditingInspectorController annotationEditingInspectorController;
    /**
     * Text selection toolbar. bindTextSelectionController unbinds any controller it still holds
     * before binding a new one, so a repeated bind never leaves two controllers attached.
     */
    private TextSelectionToolbar textSelectionToolbar;
    /**
     * Full-screen modular search view. It starts GONE and sits below the app toolbar through a top
     * margin measured before the first draw.
     */
    private PdfSearchViewModular pspdfSearchViewModular;
    /**
     * Draws search hits on the pages. addSearchView registers it as a drawable provider, and the
     * search view listener feeds it results, the selected result and clears.
     */
    private SearchResultHighlighter highlighter;
    private PdfThumbnailGrid pspdfThumbnailGrid;
    private PdfThumbnailBar pspdfThumbnailBar;
    /**
     * Assigned only by addToolbar(). Every enable and disable method for the grid, search, share,
     * edit and Q&A buttons dereferences it, so those calls must come after addToolbar().
     */
    private PdfToolbar pdfToolbar;
    /**
     * Custom view installed in the action bar. removeToolbar detaches it from its current parent.
     */
    private View actionBarButtonView;
    /**
     * Read from PDF_FILE_URI_ARG in onCreate and used twice: as the content-resolver document
     * source and as EXTRA_STREAM when the document is shared.
     */
    private Uri pdfFileUri;

    /**
     * Presenter created in onCreate. It receives the lifecycle events, back presses and toolbar
     * clicks, and it decides which widgets are visible.
     */
    private PdfContract.PdfPresenter userActionsListener;
    /**
     * Set by the presenter through enableTextHighlight and disableTextHighlight. It only takes
     * effect the next time a creation controller is bound, when enableOrDisableTextHighlight reads
     * it.
     */
    private boolean isTextHighlightEnabled;

    /**
     * App toolbar inflated in addToolbar(View). addSearchView measures its height, so it must
     * exist before the search view is added.
     */
    private Toolbar toolbar;

    static final String PSPDFKIT_P_ARG = "";
    /**
     * Argument key for the configuration parcel. onCreate reads it back only when the static
     * configuration is still null.
     */
    static final String PSPDFKIT_CONFIGURATION_ARG = "PSPDFKit.Configuration";
    static final String PSPDFKIT_CONTENT_SIGNATURES_ARG = "PSPDFKit.ContentSignatures";

    /**
     * Argument key for the nav document. It is stored as a Serializable and read back as a
     * DocumentNavDoc.
     */
    static final String NAV_DOCUMENT_ARG = "nav_document_arg";
    /**
     * Argument key for the PDF content URI, stored as a Parcelable.
     */
    static final String PDF_FILE_URI_ARG = "pdf_file_uri_arg";
    /**
     * Static, so it is shared by every instance. Each newBundleWithPdfFileUriAndNavDoc call
     * replaces it, and onCreate restores it from the arguments only when it is null, so the most
     * recently built configuration is the one the thumbnail bar, grid and search view receive.
     */
    private static PdfConfiguration pspdfConfiguration;

    /**
     * Builds one configuration with horizontal scrolling, single-page layout, fit-to-screen and
     * editable HIGHLIGHT and NOTE annotations. It stores that configuration both in the static
     * field and in the returned bundle, together with the nav doc and the file URI. The arguments
     * bundle is the only channel onCreate reads the URI and nav doc from, so a fragment created
     * without this bundle has neither.
     */
    public static Bundle newBundleWithPdfFileUriAndNavDoc(Uri uriOfPdfFile, NavDoc navDoc) {
        PdfConfiguration.Builder configBuilder = new PdfConfiguration.Builder();
        PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
        ik.a(scrollDirection, "orientation");
        configBuilder.scrollDirection(scrollDirection);
        configBuilder.RemoteActionCompatParcelizer = false;
        configBuilder.MediaMetadataCompat = true;
        PageLayoutMode layoutMode = PageLayoutMode.SINGLE;
        ik.a(layoutMode, "mode");
        configBuilder.layoutMode(layoutMode);
        PageFitMode fitMode = PageFitMode.FIT_TO_SCREEN;
        ik.a(fitMode, "mode");
        configBuilder.fitMode(fitMode);
        configBuilder.IconCompatParcelizer = false;
        // Only highlight and note annotations are listed as editable, so the editing tools act on
        // those two types.
        List<AnnotationType> annotationTypes = Arrays.asList(AnnotationType.HIGHLIGHT, AnnotationType.NOTE);
        if (annotationTypes == null) {
            configBuilder.editableAnnotationTypes(new ArrayList<>());
        } else {
            configBuilder.editableAnnotationTypes(annotationTypes);
        }

        // Written before the bundle is filled, so the static field and the parcel in the bundle
        // hold the same object for this call.
        ShowPdfFragment.pspdfConfiguration = configBuilder.build();

        Bundle bundle = new Bundle();
        bundle.putStringArrayList(PSPDFKIT_P_ARG, null);
        bundle.putStringArrayList(PSPDFKIT_CONTENT_SIGNATURES_ARG, null);
        bundle.putParcelable(PSPDFKIT_CONFIGURATION_ARG, pspdfConfiguration);
        // onCreate casts this value to DocumentNavDoc. Passing any other NavDoc subtype would fail
        // with a ClassCastException there, while null passes the cast.
        bundle.putSerializable(NAV_DOCUMENT_ARG, navDoc);
        bundle.putParcelable(PDF_FILE_URI_ARG, uriOfPdfFile);

        // For example, a null navDoc gives false without calling isFullscreen, and a non-null
        // navDoc gives whatever its isFullscreen() returns.
        bundle.putBoolean("fullscreen", navDoc != null && navDoc.isFullscreen());

        return bundle;
    }

    public static final byte[] encodedStringTable = {};
    public static final int gTableLength = 66;
    /**
     * Byte table read by decodeBytesA. Each output byte after the first subtracts one entry of
     * this table.
     */
    public static final byte[] encodedKeyTable = new byte[]{};
    public static final int aTableLength = 150;
    /**
     * Byte table read by decodeName, stepping forward one entry per output byte.
     */
    private static byte[] classNameTable = new byte[]{};
    public static final int nameTableKey = 195;
    /**
     * Char table read by decodeString. Every entry is XORed with a fixed key before a slice of it
     * is taken.
     */
    private static char[] charTable = new char[]{};

    /**
     * Runs five integrity checks before any normal setup. Each check either reuses a result array
     * cached in a static field, when its timestamp is recent, or computes it again by reflection
     * and stores both the result and a fresh timestamp. The check then compares the two int cells
     * of the result. Only when all checks complete does it call super.onCreate, create the
     * presenter and set the document source. Any throwable, checked or not, leaves through rethrow
     * unchanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // One try covers the whole method, so the checked exceptions from reflection and the
        // explicit rethrows of causes below can escape from a method that declares no checked
        // exceptions.
        try {
            // Integrity checks: each result is cached in a resolved class together with a timestamp
            int[] clockClassParams = {};
            // decodeString fills clockClassOut[0] with a class name, and the next decode gives a
            // method name. The clock method found this way is invoked reflectively with no
            // arguments and must return a Long.
            byte[] clockClassFlags = {};
            Object[] clockClassOut = new Object[1];
            decodeString(false, clockClassParams, clockClassFlags, clockClassOut);
            String clockClassName = (String) clockClassOut[0];
            int[] clockMethodParams = {};
            byte[] clockMethodFlags = {};
            Object[] clockMethodOut = new Object[1];
            // Both names are decoded once here and reused by every staleness test and every
            // timestamp write in the five checks below.
            decodeString(false, clockMethodParams, clockMethodFlags, clockMethodOut);
            String clockMethodName = (String) clockMethodOut[0];
            byte stampOffset;
            byte stampSeed;
            Object[] firstResult;
            // Labeled blocks act as early exits. break firstStale means there is no cached result
            // or it is too old, so control goes to the recompute path below. break firstCheck
            // means the cached array was read and the recompute path is skipped.
            firstCheck: {
                firstStale: {
                    try {
                        Class resolved = (Class) ClassResolver.resolve(MotionEvent.axisFromString("") + 68,
                                Color.argb(0, 0, 0, 0) + 3, (char) (View.combineMeasuredStates(0, 0) + 49983));
                        // stampOffset and stampSeed name the timestamp field through decodeBytesA.
                        // They are assigned before any break, so the recompute path and the later
                        // checks can reuse them.
                        stampOffset = (byte) 59;
                        stampSeed = (byte) (stampOffset & 0xc);
                        long stamp = resolved.getField(decodeBytesA(stampOffset, stampSeed, (byte) -encodedKeyTable[9])).getLong(null);
                        // -1 marks that no timestamp has been stored yet, which forces a
                        // recompute.
                        if (stamp == -1L) {
                            break firstStale;
                        }
                        // The cached result is stale once more than 1862 clock units have passed.
                        // With a stamp of 1000, a clock reading of 2863 gives 2862 < 2863 and
                        // forces a recompute, while a reading of 2862 keeps the cached array. The
                        // other checks use the same test with windows of 1897, 1877, 1982, 1985
                        // and 2029.
                        if (stamp + 1862L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break firstStale;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the stamp or the clock becomes a
                        // RuntimeException that carries no cause or message.
                        throw new RuntimeException();
                    }
                    float maxVolume = AudioTrack.getMaxVolume();
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // Fresh path: the cached result array is read from a static field of a
                    // reflectively resolved class. The field name comes from decodeBytesA with a
                    // different offset and seed than the timestamp field.
                    Class resolved = (Class) ClassResolver.resolve((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)
                            + 66, 4 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            (char) (TextUtils.indexOf("", "", 0, 0) + 49983));
                    byte[] keyTable = encodedKeyTable;
                    byte resultOffset = (byte) keyTable[4];
                    firstResult = (Object[]) resolved.getField(decodeBytesA(resultOffset, (byte) (resultOffset & 0x31), (byte) keyTable[43])).get(null);
                    break firstCheck;
                }
                // Recompute path, step one: a checker object is built through the no-argument
                // constructor of a resolved class.
                Object checker;
                try {
                    int index = KeyEvent.getDeadChar(0, 0) + 127;
                    int length = 56 - TextUtils.indexOf("", '0');
                    float minVolume = AudioTrack.getMinVolume();
                    checker = ((Class) ClassResolver.resolve(index, length,
                            (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 22829)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown inside the target in an
                    // InvocationTargetException. Rethrowing getCause() passes on the original
                    // throwable, and the outer catch turns it into an unchecked throw.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {checker};
                    // Step two: a static method on another resolved class takes the checker and
                    // returns an Integer, which becomes the actual value of this check.
                    checkValue = (Integer) ((Class) ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0) + 67,
                            (ViewConfiguration.getScrollBarSize() >> 8) + 3, (char) (49983 - View.getDefaultSize(0, 0))))
                            .getMethod(decodeBytesA(stampOffset, stampSeed, (byte) -encodedKeyTable[9]),
                            (Class) ClassResolver.resolve(70 - TextUtils.getCapsMode("", 0, 0),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 24,
                            (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 23015))).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Every result array has the same shape: cell 0 holds the expected value and cell
                // 1 the actual value, each in an int[1]. Here the expected value is fixed at 0, so
                // this check passes only when the checker method returns 0.
                firstResult = new Object[]{new int[1], new int[1]};
                ((int[]) firstResult[0])[0] = 0;
                ((int[]) firstResult[1])[0] = checkValue;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Class resolved = (Class) ClassResolver.resolve(68
                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        TextUtils.getCapsMode("", 0, 0) + 3,
                        (char) (ExpandableListView.getPackedPositionGroup(0L) + 49983));
                byte[] keyTable = encodedKeyTable;
                byte resultOffset = (byte) keyTable[4];
                // The fresh result is stored in the same static field that the fresh path reads. A
                // later call inside the time window then reuses it without running the checker.
                resolved.getField(decodeBytesA(resultOffset, (byte) (resultOffset & 0x31), (byte) keyTable[43])).set(null, firstResult);
                long now;
                try {
                    // The stamp is written only after the result has been stored. A failure in
                    // between leaves the old stamp in place, so the next call recomputes again.
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                ((Class) ClassResolver.resolve((ViewConfiguration.getEdgeSlop() >> 16) + 67,
                        2 - (byte) KeyEvent.getModifierMetaStateMask(),
                        (char) (49982 - TextUtils.lastIndexOf("", '0', 0)))).getField(decodeBytesA(stampOffset, stampSeed, (byte) -encodedKeyTable[9]))
                        .set(null, stamp);
            }
            // Both the cached path and the recompute path arrive here with firstResult set, and
            // the same comparison applies to both.
            int firstActual = ((int[]) firstResult[1])[0];
            int firstExpected = ((int[]) firstResult[0])[0];
            if (firstExpected != firstActual) {
                new DatadogGlideModule(firstExpected, firstActual, 4096);
                Toast.makeText(null, firstExpected + ((Integer) null).intValue(), 1).show();
            }
            // Assigned inside the second check's staleness test before any break, then reused by
            // the fifth check to name the same timestamp field.
            byte otherStampOffset;
            byte otherStampSeed;
            // secondCheck wraps the whole second check. break secondCheck skips even the
            // comparison, which happens when no Context is available.
            secondCheck: {
                Object[] secondResult;
                secondResultReady: {
                    secondStale: {
                        try {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int index = 94 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                            int length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 17;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class resolved = (Class) ClassResolver.resolve(index, length,
                                    (char) (-1
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)));
                            // These values select the second timestamp field through decodeBytesA,
                            // and the fifth check uses it too.
                            otherStampOffset = (byte) 78;
                            otherStampSeed = (byte) 54;
                            long stamp = resolved.getField(decodeBytesA(otherStampOffset, otherStampSeed, (byte) encodedKeyTable[11])).getLong(null);
                            if (stamp == -1L) {
                                break secondStale;
                            }
                            // The window for this check is 1897 clock units.
                            if (stamp + 1897L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break secondStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Fresh path: the cached result is read from a field named with an offset
                        // derived from aTableLength & 0xb, so it is a different field from the
                        // first check's result.
                        secondResult = (Object[]) ((Class) ClassResolver.resolve(93
                                - (byte) KeyEvent.getModifierMetaStateMask(), Color.blue(0) + 17,
                                (char) (ViewConfiguration.getScrollBarSize() >> 8)))
                                .getField(decodeBytesA((byte) (aTableLength & 0xb), (byte) encodedKeyTable[38], (byte) 24)).get(null);
                        break secondResultReady;
                    }
                    // The holder class name and the getter name are decoded separately, and the
                    // getter is decoded with reversed set to true. Invoking that static
                    // no-argument getter yields a Context.
                    int[] holderParams = {};
                    byte[] holderFlags = {};
                    Object[] holderOut = new Object[1];
                    decodeString(false, holderParams, holderFlags, holderOut);
                    Class<?> holderClass = Class.forName((String) holderOut[0]);
                    int[] getterParams = {};
                    byte[] getterFlags = {};
                    Object[] getterOut = new Object[1];
                    decodeString(true, getterParams, getterFlags, getterOut);
                    Context context = (Context) holderClass.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                    // A non-null Context is replaced by its application Context before use. A null
                    // one makes the second check skip entirely.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break secondCheck;
                    }
                    // decodeName yields a class name and a method name. That static method takes
                    // this fragment as an Object and returns an int, which is passed to the check
                    // method as its second argument.
                    int instanceId;
                    try {
                        Object[] instanceArgs = {this};
                        byte classSeed = (byte) classNameTable[25];
                        byte classOffset = (byte) classSeed;
                        Object[] classOut = new Object[1];
                        decodeName(classSeed, classOffset, (byte) classOffset, classOut);
                        Class<?> instanceClass = Class.forName((String) classOut[0]);
                        byte methodSeed = (byte) classNameTable[9];
                        byte methodOffset = (byte) -classNameTable[31];
                        byte methodLength = (byte) classNameTable[25];
                        Object[] methodOut = new Object[1];
                        decodeName(methodSeed, methodOffset, methodLength, methodOut);
                        instanceId = ((Integer) instanceClass.getMethod((String) methodOut[0], Object.class).invoke(null, instanceArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Argument order matters for reflection: index 0 is the Context and index
                        // 1 the boxed instance id, matching the parameter types Context.class and
                        // int.class.
                        Object[] checkArgs = new Object[2];
                        checkArgs[1] = instanceId;
                        checkArgs[0] = context;
                        int index = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 94;
                        int length = 17 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        // This check method returns the whole result array, with both the expected
                        // and the actual cell, instead of a single value as in the first check.
                        secondResult = (Object[]) ((Class) ClassResolver.resolve(index, length,
                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)))
                                .getMethod(decodeBytesA(stampOffset, stampSeed, (byte) -encodedKeyTable[9]), Context.class, int.class).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The fresh result is cached under the same field name the fresh path reads,
                    // and the timestamp is written after it.
                    int index = 94 - ExpandableListView.getPackedPositionGroup(0L);
                    int length = AndroidCharacter.getMirror('0') - 31;
                    float maxVolume = AudioTrack.getMaxVolume();
                    ((Class) ClassResolver.resolve(index, length,
                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1)))
                            .getField(decodeBytesA((byte) (aTableLength & 0xb), (byte) encodedKeyTable[38], (byte) 24)).set(null, secondResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    int stampIndex = ExpandableListView.getPackedPositionGroup(0L) + 94;
                    int stampLength = MotionEvent.axisFromString("") + 18;
                    // The signum of SystemClock.elapsedRealtimeNanos() is one input to the class
                    // lookup, so that lookup argument comes from the platform clock at runtime.
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    ((Class) ClassResolver.resolve(stampIndex, stampLength,
                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1)))
                            .getField(decodeBytesA(otherStampOffset, otherStampSeed, (byte) encodedKeyTable[11])).set(null, stamp);
                }
                // The result array is compared the same way as in the first check, whether it was
                // cached or just computed.
                int secondActual = ((int[]) secondResult[1])[0];
                int secondExpected = ((int[]) secondResult[0])[0];
                if (secondExpected != secondActual) {
                    new DatadogGlideModule(secondExpected, secondActual, 512);
                    Toast.makeText(null, secondExpected + ((Integer) null).intValue(), 1).show();
                }
            }
            // The third check repeats the second check's Context and instance-id steps. It uses
            // the first check's timestamp field name and a window of 1877 units.
            thirdCheck: {
                Object[] thirdResult;
                thirdResultReady: {
                    thirdStale: {
                        try {
                            long stamp = ((Class) ClassResolver.resolve(94
                                    - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    View.combineMeasuredStates(0, 0) + 17, (char) (Color.rgb(0, 0, 0) + 16777216)))
                                    .getField(decodeBytesA(stampOffset, stampSeed, (byte) -encodedKeyTable[9])).getLong(null);
                            if (stamp == -1L) {
                                break thirdStale;
                            }
                            if (stamp + 1877L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break thirdStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Fresh path: the result field name uses offset 82, which is also the name
                        // under which the recompute path stores its result.
                        Class resolved = (Class) ClassResolver.resolve((ViewConfiguration.getJumpTapTimeout() >> 16)
                                + 94, 17 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                (char) View.MeasureSpec.getMode(0));
                        byte[] keyTable = encodedKeyTable;
                        thirdResult = (Object[]) resolved.getField(decodeBytesA((byte) 82, (byte) keyTable[43], (byte) -keyTable[33])).get(null);
                        break thirdResultReady;
                    }
                    int[] holderParams = {};
                    byte[] holderFlags = {};
                    Object[] holderOut = new Object[1];
                    decodeString(false, holderParams, holderFlags, holderOut);
                    Class<?> holderClass = Class.forName((String) holderOut[0]);
                    int[] getterParams = {};
                    byte[] getterFlags = {};
                    Object[] getterOut = new Object[1];
                    decodeString(true, getterParams, getterFlags, getterOut);
                    Context context = (Context) holderClass.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context the third check is skipped entirely, as in the second
                    // check.
                    if (context == null) {
                        break thirdCheck;
                    }
                    int instanceId;
                    try {
                        Object[] instanceArgs = {this};
                        byte classSeed = (byte) classNameTable[25];
                        byte classOffset = (byte) classSeed;
                        Object[] classOut = new Object[1];
                        decodeName(classSeed, classOffset, (byte) classOffset, classOut);
                        Class<?> instanceClass = Class.forName((String) classOut[0]);
                        byte methodSeed = (byte) classNameTable[9];
                        byte methodOffset = (byte) -classNameTable[31];
                        byte methodLength = (byte) classNameTable[25];
                        Object[] methodOut = new Object[1];
                        decodeName(methodSeed, methodOffset, methodLength, methodOut);
                        instanceId = ((Integer) instanceClass.getMethod((String) methodOut[0], Object.class).invoke(null, instanceArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The arguments are again Context followed by the instance id, but the method
                    // name comes from the first check's result-field decode parameters.
                    try {
                        Object[] checkArgs = new Object[2];
                        checkArgs[1] = instanceId;
                        checkArgs[0] = context;
                        int index = 94 - View.MeasureSpec.getSize(0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class checkClass = (Class) ClassResolver.resolve(index,
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 17,
                                (char) (ViewConfiguration.getScrollBarSize() >> 8));
                        byte resultOffset = (byte) encodedKeyTable[4];
                        thirdResult = (Object[]) checkClass.getMethod(decodeBytesA(resultOffset, (byte) (resultOffset & 0x31), (byte) encodedKeyTable[43]), Context.class,
                                int.class).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The result is stored under the offset-82 field name, then the stamp is
                    // written under the first check's stamp name.
                    int index = 94 - Color.alpha(0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Class resultClass = (Class) ClassResolver.resolve(index,
                            16 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                    byte[] keyTable = encodedKeyTable;
                    resultClass.getField(decodeBytesA((byte) 82, (byte) keyTable[43], (byte) -keyTable[33])).set(null, thirdResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    ((Class) ClassResolver.resolve((convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 94, 17 - Color.alpha(0),
                            (char) (48 - AndroidCharacter.getMirror('0')))).getField(decodeBytesA(stampOffset, stampSeed, (byte) -encodedKeyTable[9]))
                            .set(null, stamp);
                }
                // The comparison is the same as in the earlier checks: cell 0 is expected and cell
                // 1 is actual.
                int thirdActual = ((int[]) thirdResult[1])[0];
                int thirdExpected = ((int[]) thirdResult[0])[0];
                if (thirdExpected != thirdActual) {
                    new DatadogGlideModule(thirdExpected, thirdActual, 4);
                    int[] values = new int[thirdExpected];
                    int last = thirdExpected - 1;
                    values[last] = 1;
                    Toast.makeText(null, values[thirdExpected * last % 2 - 1], 1).show();
                }
            }
            // The fourth check needs no Context. It computes only the instance id and passes that
            // single int to the check method, so it runs even when the other checks skip.
            Object[] fourthResult;
            fourthResultReady: {
                fourthStale: {
                    try {
                        int index = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 94;
                        int length = 17 - View.getDefaultSize(0, 0);
                        // SystemClock.currentThreadTimeMillis() feeds the class lookup, so the
                        // resolved class depends on that platform clock value at runtime.
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class resolved = (Class) ClassResolver.resolve(index, length,
                                (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                - 1));
                        byte resultOffset = (byte) encodedKeyTable[4];
                        // Here the timestamp is read from the field named by the first check's
                        // result-field decode parameters, so the pairing of names differs from the
                        // earlier checks.
                        long stamp = resolved.getField(decodeBytesA(resultOffset, (byte) (resultOffset & 0x31), (byte) encodedKeyTable[43])).getLong(null);
                        if (stamp == -1L) {
                            break fourthStale;
                        }
                        // The window for this check is 1982 units.
                        if (stamp + 1982L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break fourthStale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class resolved = (Class) ClassResolver.resolve(94 - (ViewConfiguration.getEdgeSlop() >> 16),
                            17 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                            (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                    byte[] keyTable = encodedKeyTable;
                    fourthResult = (Object[]) resolved.getField(decodeBytesA((byte) keyTable[18], (byte) -keyTable[20], (byte) -keyTable[33])).get(null);
                    break fourthResultReady;
                }
                int instanceId;
                try {
                    Object[] instanceArgs = {this};
                    byte classSeed = (byte) classNameTable[25];
                    byte classOffset = (byte) classSeed;
                    Object[] classOut = new Object[1];
                    decodeName(classSeed, classOffset, (byte) classOffset, classOut);
                    Class<?> instanceClass = Class.forName((String) classOut[0]);
                    byte methodSeed = (byte) classNameTable[9];
                    byte methodOffset = (byte) -classNameTable[31];
                    byte methodLength = (byte) classNameTable[25];
                    Object[] methodOut = new Object[1];
                    decodeName(methodSeed, methodOffset, methodLength, methodOut);
                    instanceId = ((Integer) instanceClass.getMethod((String) methodOut[0], Object.class).invoke(null, instanceArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] checkArgs = {instanceId};
                    // The check method takes a single int parameter, the boxed instance id.
                    fourthResult = (Object[]) ((Class) ClassResolver.resolve(TextUtils.indexOf("", "") + 94,
                            16 - TextUtils.indexOf("", '0'), (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                            .getMethod(decodeBytesA(stampOffset, stampSeed, (byte) -encodedKeyTable[9]), int.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int index = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 94;
                int length = 17 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class resolved = (Class) ClassResolver.resolve(index, length,
                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1));
                byte[] keyTable = encodedKeyTable;
                resolved.getField(decodeBytesA((byte) keyTable[18], (byte) -keyTable[20], (byte) -keyTable[33])).set(null, fourthResult);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                Class stampClass = (Class) ClassResolver.resolve(KeyEvent.keyCodeFromString("") + 94,
                        17 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16));
                byte[] stampKeyTable = encodedKeyTable;
                byte resultOffset = (byte) stampKeyTable[4];
                stampClass.getField(decodeBytesA(resultOffset, (byte) (resultOffset & 0x31), (byte) stampKeyTable[43])).set(null, stamp);
            }
            // On mismatch this check reads fourthResult[2] as a String, so its result arrays carry
            // a third element. It then throws a RuntimeException whose message is the expected
            // value, for example "0".
            int fourthActual = ((int[]) fourthResult[1])[0];
            int fourthExpected = ((int[]) fourthResult[0])[0];
            if (fourthExpected != fourthActual) {
                new ArrayList<>().add((String) fourthResult[2]);
                throw new RuntimeException(String.valueOf(fourthExpected));
            }
            // The fifth check resolves its check class and method by name through decodeBytesG
            // instead of through ClassResolver. It passes Context, the instance id and the int 4,
            // and its timestamp shares the second check's field name with a window of 1985 units.
            fifthCheck: {
                Object[] fifthResult;
                fifthResultReady: {
                    fifthStale: {
                        try {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            long stamp = ((Class) ClassResolver.resolve((elapsedRealtime < 0L ? -1
                                    : elapsedRealtime == 0L ? 0 : 1) + 110,
                                    16 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    (char) TextUtils.getCapsMode("", 0, 0))).getField(decodeBytesA(otherStampOffset, otherStampSeed, (byte) encodedKeyTable[11]))
                                    .getLong(null);
                            if (stamp == -1L) {
                                break fifthStale;
                            }
                            // The window for this check is 1985 units.
                            if (stamp + 1985L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break fifthStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class resolved = (Class) ClassResolver.resolve(Color.green(0) + 111,
                                16 - (ViewConfiguration.getTouchSlop() >> 8),
                                (char) (-1 - TextUtils.indexOf("", '0', 0, 0)));
                        byte[] keyTable = encodedKeyTable;
                        fifthResult = (Object[]) resolved.getField(decodeBytesA((byte) 82, (byte) keyTable[43], (byte) -keyTable[33])).get(null);
                        break fifthResultReady;
                    }
                    int[] holderParams = {};
                    byte[] holderFlags = {};
                    Object[] holderOut = new Object[1];
                    decodeString(false, holderParams, holderFlags, holderOut);
                    Class<?> holderClass = Class.forName((String) holderOut[0]);
                    int[] getterParams = {};
                    byte[] getterFlags = {};
                    Object[] getterOut = new Object[1];
                    decodeString(true, getterParams, getterFlags, getterOut);
                    Context context = (Context) holderClass.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthCheck;
                    }
                    int instanceId;
                    try {
                        Object[] instanceArgs = {this};
                        byte classSeed = (byte) classNameTable[25];
                        byte classOffset = (byte) classSeed;
                        Object[] classOut = new Object[1];
                        decodeName(classSeed, classOffset, (byte) classOffset, classOut);
                        Class<?> instanceClass = Class.forName((String) classOut[0]);
                        byte methodSeed = (byte) classNameTable[9];
                        byte methodOffset = (byte) -classNameTable[31];
                        byte methodLength = (byte) classNameTable[25];
                        Object[] methodOut = new Object[1];
                        decodeName(methodSeed, methodOffset, methodLength, methodOut);
                        instanceId = ((Integer) instanceClass.getMethod((String) methodOut[0], Object.class).invoke(null, instanceArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The third argument is the constant 4. The parameter types are listed as
                        // a decoded class followed by int and int, so getMethod finds a
                        // three-argument static method.
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 4;
                        checkArgs[1] = instanceId;
                        checkArgs[0] = context;
                        // decodeBytesG turns entries of encodedStringTable into the fully
                        // qualified check class name that Class.forName loads.
                        Class<?> checkClass = Class.forName(decodeBytesG((byte) (encodedStringTable[107] + 1), (byte) (encodedStringTable[13] + 1), (byte) -encodedStringTable[63]));
                        String checkMethodName = decodeBytesG((byte) 41, (byte) encodedStringTable[28], (byte) encodedStringTable[13]);
                        Class[] parameterTypes = new Class[3];
                        byte typeSeed = (byte) -classNameTable[32];
                        byte typeLength = (byte) classNameTable[9];
                        Object[] typeOut = new Object[1];
                        // The first parameter type is named through decodeName with a fixed offset
                        // of 37, and Class.forName loads it.
                        decodeName(typeSeed, (short) 37, typeLength, typeOut);
                        parameterTypes[0] = Class.forName((String) typeOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthResult = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class resultClass = (Class) ClassResolver.resolve(112
                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            16 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                            (char) TextUtils.getOffsetBefore("", 0));
                    byte[] keyTable = encodedKeyTable;
                    // The fresh result is stored under the offset-82 field, and the stamp goes
                    // under the second check's stamp name.
                    resultClass.getField(decodeBytesA((byte) 82, (byte) keyTable[43], (byte) -keyTable[33])).set(null, fifthResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    ((Class) ClassResolver.resolve(111 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            16 - (ViewConfiguration.getEdgeSlop() >> 16), (char) KeyEvent.getDeadChar(0, 0)))
                            .getField(decodeBytesA(otherStampOffset, otherStampSeed, (byte) encodedKeyTable[11])).set(null, stamp);
                }
                int fifthActual = ((int[]) fifthResult[1])[0];
                int fifthExpected = ((int[]) fifthResult[0])[0];
                // On mismatch the result array is passed to two static methods looked up by the
                // literal names AudioAttributesCompatParcelizer and RemoteActionCompatParcelizer
                // on resolved classes. Their return values are collected in a local list.
                if (fifthExpected != fifthActual) {
                    List<Object> parts = new ArrayList<>();
                    Object firstPart;
                    try {
                        Object[] partArgs = {fifthResult};
                        int index = TextUtils.lastIndexOf("", '0', 0) + 1173;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        firstPart = ((Class) ClassResolver.resolve(index,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 23,
                                (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1)))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, partArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    parts.add(firstPart);
                    Object secondPart;
                    try {
                        Object[] partArgs = {fifthResult};
                        secondPart = ((Class) ClassResolver.resolve(1172
                                - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                22 - (android.os.Process.myTid() >> 22), (char) View.MeasureSpec.getSize(0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, partArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    parts.add(secondPart);
                    Toast.makeText(null, fifthExpected / ((fifthExpected - 1) * fifthExpected % 2), 0).show();
                }
            }

            // super.onCreate runs only after every check has completed, so PdfFragment's own setup
            // never happens when a check throws.
            super.onCreate(savedInstanceState);

            // The presenter gets this fragment as its view and the nav doc from the arguments. A
            // null nav doc passes the cast unchanged.
            userActionsListener = new PdfDocumentPresenter(this, (DocumentNavDoc) getArguments().getSerializable(NAV_DOCUMENT_ARG));

            pdfFileUri = getArguments().getParcelable(PDF_FILE_URI_ARG);
            // This restores the configuration when the static field is null, for example in a
            // process where newBundleWithPdfFileUriAndNavDoc was never called, such as after the
            // process was recreated.
            if (pspdfConfiguration == null) {
                pspdfConfiguration = getArguments().getParcelable(PSPDFKIT_CONFIGURATION_ARG);
            }

            // Set PDF file uri as setCustomPdfSource
            ContentResolverDataProvider provider = new ContentResolverDataProvider(pdfFileUri);
            // The PDF is read through a ContentResolverDataProvider for the URI, so the URI can be
            // a content URI rather than a file path.
            setCustomPdfSource(new DocumentSource(provider));
        } catch (Throwable undeclared) {
            // rethrow never returns. Writing throw in front of the call tells the compiler that
            // control ends here.
            throw rethrow(undeclared);
        }
    }

    /**
     * Registers a back handler tied to the view lifecycle owner, so it is removed with the view.
     * The presenter gets first refusal: when its onBackPressed returns false, the navigation back
     * stack is popped.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The anonymous callback uses this alias to reach the presenter and to find the
        // NavController.
        final ShowPdfFragment fragment = this;
        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (!fragment.userActionsListener.onBackPressed()) {
                            NavHostFragment.findNavController(fragment).popBackStack();
                        }
                    }
                });
    }

    /**
     * The root view must be a ViewGroup laid out with FrameLayout parameters. Children are added
     * in this order and drawn in insertion order, so later widgets appear above earlier ones.
     * addToolbar must come before addSearchView, which reads the toolbar's measured height.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addBottomThumbnailBar(view);
        addThumbnailGrid(view);
        addToolbarCoordinator(view);
        addToolbar(view);
        addSearchView(view);

        // The background of the root view uses the platform's light background color.
        int color = getResources().getColor(android.R.color.background_light);
        view.setBackgroundColor(color);
        // Without this, onCreateOptionsMenu would not be called and the title would not be applied
        // again after menu rebuilds.
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the toolbar from the resource id given, colors it from the theme's navigation_bar
     * background_color entry and pins it to the top. It then makes it the activity's support
     * action bar, which is the bar the show, hide, title and custom-view methods act on.
     */
    private void addToolbar(View view) {
        FrameLayout.LayoutParams layoutParams;
        toolbar = (Toolbar) getLayoutInflater().inflate(2131624427, null);
        toolbar.setId(R.id.fragment_toolbar_id);

        String backgroundColorSTR = ThemeHelper.getInstance().getTheme().getDefault().path("navigation_bar").path("background_color").asText();
        // When parseColor returns null, the toolbar keeps the background from its inflated layout.
        Number backgroundColor = ThemeHelper.getInstance().parseColor(backgroundColorSTR);
        if (backgroundColor != null) {
            toolbar.setBackgroundColor(backgroundColor.intValue());
        }

        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        ((ViewGroup) view).addView(toolbar, layoutParams);
        ((PrireRoActivity) requireActivity()).setSupportActionBar(toolbar);
    }

    /**
     * Adds a bottom thumbnail bar whose page taps move the document to that page. The bar is also
     * registered as a document listener so it can follow page changes.
     */
    private void addBottomThumbnailBar(View view) {
        FrameLayout.LayoutParams layoutParams;
        pspdfThumbnailBar = new PdfThumbnailBar(requireContext());
        pspdfThumbnailBar.setId(R.id.pspdf_thumbnailbar_id);
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        pspdfThumbnailBar.setOnPageChangedListener((thumbnailBar, pageIndex) -> { setPageIndex(pageIndex); });
        getResources();
        // 1610612736 is 0x60000000: alpha 0x60 with red, green and blue all zero.
        pspdfThumbnailBar.setBackgroundColor(1610612736);
        ((ViewGroup) view).addView(pspdfThumbnailBar, layoutParams);
        DocumentListener thumbnailBarListener = pspdfThumbnailBar.getDocumentListener();
        // registerDocumentListener needs a listener from the bar. Without one, setup stops with an
        // AssertionError instead of registering nothing.
        if (thumbnailBarListener == null) {
            throw new AssertionError("Thumbnail bar mode not set");
        } else {
            registerDocumentListener(thumbnailBarListener);
        }
    }

    /**
     * Creates the highlighter and a hidden full-size search view, offsets the view below the
     * toolbar and wires search events to highlighting and scrolling. The view is registered as a
     * document listener so it learns about the loaded document.
     */
    private void addSearchView(View view) {
        FrameLayout.LayoutParams layoutParams;
        highlighter = new SearchResultHighlighter(requireContext());
        addDrawableProvider(highlighter);
        pspdfSearchViewModular = new PdfSearchViewModular(requireContext());
        pspdfSearchViewModular.setId(R.id.pspdf_searchview_modular_id);
        pspdfSearchViewModular.setVisibility(View.GONE);
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pspdfSearchViewModular.setLayoutParams(layoutParams);
        // The top margin is set once, just before the toolbar's first draw, when its measured
        // height is known. A toolbar that changes height later does not move the search view.
        OneShotPreDrawListener.add(toolbar, () -> ((FrameLayout.LayoutParams) pspdfSearchViewModular.getLayoutParams()).topMargin = toolbar.getMeasuredHeight());
        ((ViewGroup) view).addView(pspdfSearchViewModular);
        registerDocumentListener(pspdfSearchViewModular);
        ShowPdfFragment fragment = this;
        // Search callbacks update only the highlighter and the scroll position. Which results
        // appear is left to the search view.
        pspdfSearchViewModular.setSearchViewListener(new PdfSearchView.Listener() {
            @Override
            public void onSearchCleared() {
                fragment.highlighter.clearSearchResults();
            }

            @Override
            public void onSearchResultSelected(SearchResult searchResult) {
                // The selection is passed on even when it is null. A scroll happens only for a
                // non-null result.
                fragment.highlighter.setSelectedSearchResult(searchResult);
                if (searchResult != null) {
                    // The rectangle unites all page rects of the hit's text block, so a match that
                    // wraps across lines comes into view as a whole.
                    RectF boundingBox = PdfUtils.createPdfRectUnion(searchResult.textBlock.pageRects);
                    fragment.scrollTo(boundingBox, searchResult.pageIndex, 250, false);
                }
            }

            @Override
            public void onMoreSearchResults(List<SearchResult> searchResults) {
                // Results arrive in batches and are added to what the highlighter already holds.
                // They are removed only by onSearchCleared.
                fragment.highlighter.addSearchResults(searchResults);
            }
        });
    }

    /**
     * Adds a full-size thumbnail grid that starts invisible and lays out left to right. Tapping a
     * thumbnail jumps to that page and hides the grid again.
     */
    private void addThumbnailGrid(View view) {
        FrameLayout.LayoutParams layoutParams;
        pspdfThumbnailGrid = new PdfThumbnailGrid(requireContext());
        pspdfThumbnailGrid.setId(R.id.pspdf_thumbnail_grid_id);
        pspdfThumbnailGrid.setClipToPadding(false);
        pspdfThumbnailGrid.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pspdfThumbnailGrid.setVisibility(View.INVISIBLE);
        ((ViewGroup) view).addView(pspdfThumbnailGrid, layoutParams);
        registerDocumentListener(pspdfThumbnailGrid);
        pspdfThumbnailGrid.setOnPageClickListener((thumbnailGridView, integer) -> {
            ShowPdfFragment.this.setPageIndex(integer);
            thumbnailGridView.hide();
        });
    }

    /**
     * Wraps a ToolbarCoordinatorLayout in a full-size FrameLayout and creates the three contextual
     * toolbars. It also adds one shared inspector container, with both inspector controllers bound
     * to it.
     */
    private void addToolbarCoordinator(View view) {
        ViewGroup viewGroup = (ViewGroup) view;
        FrameLayout toolbarCoordinatorContainerLayout = new FrameLayout(requireContext());
        toolbarCoordinatorContainerLayout.setId(R.id.pspdf_toolbar_coordinator_container_id);
        FrameLayout.LayoutParams toolbarCoordinatorLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        toolbarCoordinatorLayout = new ToolbarCoordinatorLayout(requireContext());
        toolbarCoordinatorContainerLayout.addView(toolbarCoordinatorLayout);
        viewGroup.addView(toolbarCoordinatorContainerLayout, toolbarCoordinatorLayoutParams);
        annotationCreationToolbar = new AnnotationCreationToolbar(requireContext());
        textSelectionToolbar = new TextSelectionToolbar(requireContext());
        annotationEditingToolbar = new AnnotationEditingToolbar(requireContext());
        PropertyInspectorCoordinatorLayout annotationInspectorContainer = new PropertyInspectorCoordinatorLayout(requireContext());
        // The inspector container is added after the coordinator and raised to an elevation of 16,
        // so it draws above the page and the toolbars.
        annotationInspectorContainer.setElevation(16);
        viewGroup.addView(annotationInspectorContainer);
        annotationEditingInspectorController = new DefaultAnnotationEditingInspectorController(requireContext(), annotationInspectorContainer);
        annotationCreationInspectorController = new DefaultAnnotationCreationInspectorController(requireContext(), annotationInspectorContainer);
    }

    /**
     * The presenter is attached on every start and released on every stop, so the two calls
     * alternate over the fragment's visible lifetime.
     */
    @Override
    public void onStart() {
        super.onStart();
        userActionsListener.onAttach();
    }

    /**
     * Overlays are resumed and paused together with the fragment, after PdfFragment's own handling
     * has run.
     */
    @Override
    public void onResume() {
        super.onResume();
        userActionsListener.onResumeOverlays();
    }

    @Override
    public void onPause() {
        super.onPause();
        userActionsListener.onPauseOverlays();
    }

    @Override
    public void onStop() {
        super.onStop();
        userActionsListener.release();
    }

    /**
     * Every menu item is removed, including those PdfFragment may have added, so the action bar
     * shows only the title and the custom button view.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.clear();
        setToolbarTitle(toolbarTitle);
    }

    /**
     * Returns false when the fragment has no activity. Otherwise it reports whether the support
     * action bar is showing.
     */
    @Override
    public boolean isToolbarVisible() {
        PrireRoActivity activity = (PrireRoActivity) getActivity();
        return activity != null && activity.getSupportActionBar().isShowing();
    }

    @Override
    public void showToolbar() {
        PrireRoActivity activity = (PrireRoActivity) getActivity();
        if (activity != null) {
            activity.getSupportActionBar().show();
        }
    }

    @Override
    public void hideToolbar() {
        PrireRoActivity activity = (PrireRoActivity) getActivity();
        if (activity != null) {
            activity.getSupportActionBar().hide();
        }
    }

    /**
     * Only VISIBLE counts as shown. INVISIBLE and GONE both report false.
     */
    @Override
    public boolean isThumbnailBarVisible() {
        return pspdfThumbnailBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showThumbnailBar() {
        pspdfThumbnailBar.setVisibility(View.VISIBLE);
    }

    /**
     * GONE frees the bar's layout space. INVISIBLE would keep it.
     */
    @Override
    public void hideThumbnailBar() {
        pspdfThumbnailBar.setVisibility(View.GONE);
    }

    /**
     * Builds a PdfToolbar for this fragment, inflates the button layout, wires each of the five
     * image buttons to its click listener and installs the view at the end of the action bar. Does
     * nothing when there is no activity or no support action bar, which leaves pdfToolbar unset.
     */
    @Override
    public void addToolbar() {
        PrireRoActivity activity = (PrireRoActivity) getActivity();

        if (activity != null) {
            final ActionBar actionBar = activity.getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                // pdfToolbar is replaced on every call, so the enable and disable methods always
                // act on the most recently installed buttons.
                PdfToolbar toolbarButtons = new PdfToolbar(this);
                pdfToolbar = toolbarButtons;
                View buttonsView = getActivity().getLayoutInflater().inflate(2131624228, null);
                toolbarButtons.searchButton = (ImageView) buttonsView.findViewById(R.id.searchButton);
                toolbarButtons.gridButton = (ImageView) buttonsView.findViewById(R.id.gridButton);
                toolbarButtons.annotateButton = (ImageView) buttonsView.findViewById(R.id.annotateButton);
                toolbarButtons.qaButton = (ImageView) buttonsView.findViewById(R.id.qaButton);
                toolbarButtons.shareButton = (ImageView) buttonsView.findViewById(R.id.shareButton);
                toolbarButtons.searchButton.setOnClickListener(new SearchButtonClickListener(toolbarButtons));
                toolbarButtons.gridButton.setOnClickListener(new GridButtonClickListener(toolbarButtons));
                toolbarButtons.annotateButton.setOnClickListener(new AnnotateButtonClickListener(toolbarButtons));
                toolbarButtons.qaButton.setOnClickListener(new QnaButtonClickListener(toolbarButtons));
                toolbarButtons.shareButton.setOnClickListener(new ShareButtonClickListener(toolbarButtons));
                actionBarButtonView = buttonsView;
                // Gravity.END places the button group at the trailing edge of the action bar.
                ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(Gravity.END);
                actionBar.setCustomView(actionBarButtonView, layoutParams);
            }
        }
    }

    @Override
    public void removeToolbar() {
        // The view is removed only while it has a parent, so a second call does nothing.
        if (actionBarButtonView != null && actionBarButtonView.getParent() != null) {
            ((ViewGroup) actionBarButtonView.getParent()).removeView(actionBarButtonView);
        }
    }

    /**
     * The title is stored even with no activity attached, so onCreateOptionsMenu can apply it
     * later.
     */
    @Override
    public void setToolbarTitle(String title) {
        toolbarTitle = title;
        PrireRoActivity activity = (PrireRoActivity) getActivity();
        if (activity != null) {
            activity.getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void enableGrid() {
        // Showing or hiding a button toggles VISIBLE and GONE, so the remaining buttons close up
        // the gap.
        pdfToolbar.gridButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableGrid() {
        pdfToolbar.gridButton.setVisibility(View.GONE);
    }

    @Override
    public void enableSearch() {
        pdfToolbar.searchButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableSearch() {
        pdfToolbar.searchButton.setVisibility(View.GONE);
    }

    @Override
    public void enableSharing() {
        pdfToolbar.shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableSharing() {
        pdfToolbar.shareButton.setVisibility(View.GONE);
    }

    @Override
    public void enableEdit() {
        pdfToolbar.annotateButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableEdit() {
        pdfToolbar.annotateButton.setVisibility(View.GONE);
    }
    /**
     * This only records the choice. The highlight item changes on the next
     * bindAnnotationCreationController.
     */
    @Override
    public void enableTextHighlight() {
        isTextHighlightEnabled = true;
    }

    @Override
    public void disableTextHighlight() {
        isTextHighlightEnabled = false;
    }

    public void enableQnA() {
        pdfToolbar.qaButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQnAClicked() {

    }

    @Override
    public void disableQnA() {
        pdfToolbar.qaButton.setVisibility(View.GONE);
    }

    /**
     * These three methods delegate directly to the grid's own display state and animations.
     */
    @Override
    public boolean isGridViewVisible() {
        return (pspdfThumbnailGrid.isDisplayed());
    }

    @Override
    public void showGridView() {
        pspdfThumbnailGrid.show();
    }

    @Override
    public void hideGridView() {
        pspdfThumbnailGrid.hide();
    }

    /**
     * The search view's own show and hide are used instead of setting visibility directly.
     */
    @Override
    public boolean isSearchViewVisible() {
        return pspdfSearchViewModular.isDisplayed();
    }

    @Override
    public void showSearchView() {
        pspdfSearchViewModular.show();
    }

    @Override
    public void hideSearchView() {
        pspdfSearchViewModular.hide();
    }

    /**
     * Reports any contextual toolbar, so it is also true while the editing or text selection
     * toolbar is showing.
     */
    @Override
    public boolean isCreationViewVisible() {
        return toolbarCoordinatorLayout.isDisplayingContextualToolbar();
    }

    /**
     * Enters PdfFragment's annotation creation mode. The mode-change callbacks then lead the
     * presenter to bind the creation controller.
     */
    @Override
    public void showCreationView() {
        enterAnnotationCreationMode();
    }

    /**
     * Leaves whatever special mode is active, not only creation mode.
     */
    @Override
    public void hideCreationView() {
        exitCurrentlyActiveMode();
    }

    /**
     * Builds an ACTION_SEND intent whose subject and text are both the message, attaches the PDF
     * URI as a stream and grants read permission on it. The chooser is started from the activity
     * with request code 27083, so the result goes to the activity. The chooser title comes from
     * the translation key general.share_using.
     */
    @Override
    public void showShareView(String message) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, message);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        shareIntent.putExtra(Intent.EXTRA_STREAM, pdfFileUri);
        shareIntent.setType("application/pdf");
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (getActivity() != null) {
            getActivity().startActivityForResult(Intent.createChooser(
                    shareIntent,
                    Translations.getInstance().translate("general.share_using")
            ), 27083);
        }
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both orientation methods do nothing when the fragment has no activity. UNSPECIFIED hands
     * orientation back to the system.
     */
    @Override
    public void lockScreenInPortraitMode() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void clearScreenOrientationMode() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Binds the inspector and the toolbar when they exist and shows the toolbar with animation. It
     * then applies the text-highlight flag to the toolbar's highlight item.
     */
    @Override
    public void bindAnnotationCreationController(final AnnotationCreationController controller) {
        if (annotationCreationInspectorController != null) {
            annotationCreationInspectorController.bindController(controller);
        }
        if (annotationCreationToolbar != null && toolbarCoordinatorLayout != null) {
            annotationCreationToolbar.bindController(controller);
            toolbarCoordinatorLayout.displayContextualToolbar(annotationCreationToolbar, true);
        }

        enableOrDisableTextHighlight();
    }

    /**
     * Toggles the highlight item between VISIBLE and GONE according to isTextHighlightEnabled.
     * When the toolbar has no such item view, the flag has no effect.
     */
    private void enableOrDisableTextHighlight() {
        View highlightItemView =
                annotationCreationToolbar.findViewById(R.id.pspdf__annotation_creation_toolbar_item_highlight);

        if (highlightItemView != null) {

            if (isTextHighlightEnabled) {
                highlightItemView.setVisibility(View.VISIBLE);
            } else {
                highlightItemView.setVisibility(View.GONE);
            }

        }

    }

    /**
     * The toolbar is removed from the coordinator before the toolbar and inspector are unbound
     * from the controller.
     */
    @Override
    public void unbindAnnotationCreationController() {
        toolbarCoordinatorLayout.removeContextualToolbar(true);
        annotationCreationToolbar.unbindController();
        annotationCreationInspectorController.unbindController();
    }

    /**
     * Unlike the creation path, nothing here is filtered by the text-highlight flag.
     */
    @Override
    public void bindAnnotationEditingController(final AnnotationEditingController controller) {
        if (annotationEditingInspectorController != null) {
            annotationEditingInspectorController.bindController(controller);
        }
        if (annotationEditingToolbar != null && toolbarCoordinatorLayout != null) {
            annotationEditingToolbar.bindController(controller);
            toolbarCoordinatorLayout.displayContextualToolbar(annotationEditingToolbar, true);
        }
    }

    @Override
    public void unbindAnnotationEditingController() {
        toolbarCoordinatorLayout.removeContextualToolbar(true);
        annotationEditingToolbar.unbindController();
        annotationEditingInspectorController.unbindController();
    }

    /**
     * A controller still held by the toolbar is unbound before the new one is bound, so a repeated
     * bind replaces the old controller instead of stacking a second one.
     */
    @Override
    public void bindTextSelectionController(final TextSelectionController textSelectionController) {
        if (textSelectionToolbar != null && toolbarCoordinatorLayout != null) {
            if (textSelectionToolbar.getController() != null) {
                textSelectionToolbar.unbindController();
                kp.a();
            }
            textSelectionToolbar.bindController(textSelectionController);
            toolbarCoordinatorLayout.displayContextualToolbar(textSelectionToolbar, true);
        }
    }

    /**
     * Removes the contextual toolbar and unbinds the text selection toolbar only if it still has a
     * controller, so calling this twice does not unbind twice.
     */
    @Override
    public void unbindTextSelectionController() {
        toolbarCoordinatorLayout.removeContextualToolbar(true);
        if (textSelectionToolbar.getController() != null) {
            textSelectionToolbar.unbindController();
            kp.a();
        }
    }

    /**
     * All three widgets receive the static configuration, not the fragment's current one, so they
     * follow whichever configuration was built last.
     */
    @Override
    public void setThumbnailBarDocument(PdfDocument document) {
        pspdfThumbnailBar.setDocument(document, pspdfConfiguration);
    }

    @Override
    public void setModularSearchViewDocument(PdfDocument document) {
        pspdfSearchViewModular.setDocument(document, pspdfConfiguration);
    }

    @Override
    public void setThumbnailGridDocument(PdfDocument document) {
        pspdfThumbnailGrid.setDocument(document, pspdfConfiguration);
    }

    /**
     * These methods wrap PdfFragment's listener methods one-to-one, so the presenter can register
     * listeners through the PdfView interface.
     */
    @Override
    public void registerDocumentListener(DocumentListener listener) {
        addDocumentListener(listener);
    }

    @Override
    public void unregisterDocumentListener(DocumentListener listener) {
        removeDocumentListener(listener);
    }

    /**
     * Runs the same cached integrity check as onCreate, with the second check's stamp name and a
     * 2029-unit window, then registers the listener. With no Context the listener is registered at
     * once without a comparison. A mismatch throws a RuntimeException before registration.
     */
    @Override
    public void registerAnnotationCreationModeChangeListener(final AnnotationManager.OnAnnotationCreationModeChangeListener listener) {
        try {
            // Integrity check before the listener is registered
            Object[] checkResult;
            checkDone: {
                byte stampOffset;
                byte stampSeed;
                stale: {
                    try {
                        Class resolved = (Class) ClassResolver.resolve(111 - View.MeasureSpec.getMode(0),
                                16 - (ViewConfiguration.getEdgeSlop() >> 16), (char) TextUtils.getCapsMode("", 0, 0));
                        stampOffset = (byte) 78;
                        stampSeed = (byte) 54;
                        long stamp = resolved.getField(decodeBytesA(stampOffset, stampSeed, (byte) encodedKeyTable[11])).getLong(null);
                        if (stamp == -1L) {
                            break stale;
                        }
                        // Unlike onCreate, this method decodes the clock class and method names
                        // every time it reads the clock.
                        int[] clockClassParams = {};
                        byte[] clockClassFlags = {};
                        Object[] clockClassOut = new Object[1];
                        decodeString(false, clockClassParams, clockClassFlags, clockClassOut);
                        Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                        int[] clockMethodParams = {};
                        byte[] clockMethodFlags = {};
                        Object[] clockMethodOut = new Object[1];
                        decodeString(false, clockMethodParams, clockMethodFlags, clockMethodOut);
                        if (stamp + 2029L < ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class resolved = (Class) ClassResolver.resolve(TextUtils.indexOf("", '0', 0, 0) + 112,
                            View.MeasureSpec.getMode(0) + 16, (char) Drawable.resolveOpacity(0, 0));
                    byte[] keyTable = encodedKeyTable;
                    checkResult = (Object[]) resolved.getField(decodeBytesA((byte) 82, (byte) keyTable[43], (byte) -keyTable[33])).get(null);
                    break checkDone;
                }
                int[] holderParams = {};
                byte[] holderFlags = {};
                Object[] holderOut = new Object[1];
                decodeString(false, holderParams, holderFlags, holderOut);
                Class<?> holderClass = Class.forName((String) holderOut[0]);
                int[] getterParams = {};
                byte[] getterFlags = {};
                Object[] getterOut = new Object[1];
                decodeString(true, getterParams, getterFlags, getterOut);
                Context context = (Context) holderClass.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // This early return registers the listener itself, since the addOn call at the end
                // of the method is skipped.
                if (context == null) {
                    addOnAnnotationCreationModeChangeListener(listener);
                    return;
                }
                int instanceId;
                try {
                    Object[] instanceArgs = {this};
                    byte classSeed = (byte) classNameTable[25];
                    byte classOffset = (byte) classSeed;
                    Object[] classOut = new Object[1];
                    decodeName(classSeed, classOffset, (byte) classOffset, classOut);
                    Class<?> instanceClass = Class.forName((String) classOut[0]);
                    byte methodSeed = (byte) classNameTable[9];
                    byte methodOffset = (byte) -classNameTable[31];
                    byte methodLength = (byte) classNameTable[25];
                    Object[] methodOut = new Object[1];
                    decodeName(methodSeed, methodOffset, methodLength, methodOut);
                    instanceId = ((Integer) instanceClass.getMethod((String) methodOut[0], Object.class).invoke(null, instanceArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] checkArgs = new Object[3];
                    checkArgs[2] = 4;
                    checkArgs[1] = instanceId;
                    checkArgs[0] = context;
                    // The check class and method names are decoded with different table positions
                    // than in onCreate's fifth check, while the parameter list is the same: a
                    // decoded type, int and int.
                    Class<?> checkClass = Class.forName(decodeBytesG((byte) (encodedStringTable[107] + 1), (byte) encodedStringTable[4], (byte) encodedStringTable[100]));
                    byte nameOffset = (byte) (encodedStringTable[13] + 1);
                    byte nameSeed = (byte) encodedStringTable[62];
                    String checkMethodName = decodeBytesG(nameOffset, nameSeed, (byte) (nameSeed | 0x42));
                    Class[] parameterTypes = new Class[3];
                    byte typeSeed = (byte) -classNameTable[32];
                    byte typeLength = (byte) classNameTable[9];
                    Object[] typeOut = new Object[1];
                    decodeName(typeSeed, (short) 37, typeLength, typeOut);
                    parameterTypes[0] = Class.forName((String) typeOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    checkResult = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class resultClass = (Class) ClassResolver.resolve(Color.rgb(0, 0, 0) + 16777327,
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16,
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                byte[] keyTable = encodedKeyTable;
                resultClass.getField(decodeBytesA((byte) 82, (byte) keyTable[43], (byte) -keyTable[33])).set(null, checkResult);
                long now;
                try {
                    int[] clockClassParams = {};
                    byte[] clockClassFlags = {};
                    Object[] clockClassOut = new Object[1];
                    decodeString(false, clockClassParams, clockClassFlags, clockClassOut);
                    Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                    int[] clockMethodParams = {};
                    byte[] clockMethodFlags = {};
                    Object[] clockMethodOut = new Object[1];
                    decodeString(false, clockMethodParams, clockMethodFlags, clockMethodOut);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                ((Class) ClassResolver.resolve(110 - TextUtils.lastIndexOf("", '0', 0, 0),
                        Drawable.resolveOpacity(0, 0) + 16, (char) View.MeasureSpec.getSize(0)))
                        .getField(decodeBytesA(stampOffset, stampSeed, (byte) encodedKeyTable[11])).set(null, stamp);
            }
            // The result is compared the same way as in onCreate: cell 0 is expected and cell 1 is
            // actual.
            int actual = ((int[]) checkResult[1])[0];
            int expected = ((int[]) checkResult[0])[0];
            if (expected != actual) {
                List<Object> parts = new ArrayList<>();
                Object firstPart;
                try {
                    Object[] partArgs = {checkResult};
                    firstPart = ((Class) ClassResolver.resolve(1172 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            KeyEvent.getDeadChar(0, 0) + 22, (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, partArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                parts.add(firstPart);
                Object secondPart;
                try {
                    Object[] partArgs = {checkResult};
                    secondPart = ((Class) ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L) + 1172,
                            22 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) View.resolveSize(0, 0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, partArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                parts.add(secondPart);
                // The exception message is the expected value. The listener is not registered on
                // this path.
                throw new RuntimeException(String.valueOf(expected));
            }
            // The listener is registered only after a successful comparison.
            addOnAnnotationCreationModeChangeListener(listener);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void unregisterAnnotationCreationModeChangeListener(final AnnotationManager.OnAnnotationCreationModeChangeListener listener) {
        removeOnAnnotationCreationModeChangeListener(listener);
    }

    @Override
    public void registerAnnotationEditingModeChangeListener(AnnotationManager.OnAnnotationEditingModeChangeListener listener) {
        addOnAnnotationEditingModeChangeListener(listener);
    }

    @Override
    public void unregisterAnnotationEditingModeChangeListener(AnnotationManager.OnAnnotationEditingModeChangeListener listener) {
        removeOnAnnotationEditingModeChangeListener(listener);
    }

    @Override
    public void registerTextSelectionModeChangeListener(TextSelectionManager.OnTextSelectionModeChangeListener listener) {
        addOnTextSelectionModeChangeListener(listener);
    }

    @Override
    public void unregisterTextSelectionModeChangeListener(TextSelectionManager.OnTextSelectionModeChangeListener listener) {
        removeOnTextSelectionModeChangeListener(listener);
    }

    /**
     * Each toolbar callback forwards to one presenter action. Visibility decisions stay with the
     * presenter.
     */
    @Override
    public void onSearchClicked() {
        userActionsListener.onToggleSearch();
    }

    @Override
    public void onGridClicked() {
        userActionsListener.onToggleGrid();
    }

    @Override
    public void onEditClicked() {
        userActionsListener.onShowCreation();
    }

    @Override
    public void onShareClicked() {
        userActionsListener.onShare();
    }

    // Decodes a string from the character table: unpack, rotate, optionally reverse and shift
    private static void decodeString(boolean reversed, int[] params, byte[] flags, Object[] out) {
        // params must hold four ints: start, length, shift and rotation. When flags is non-null it
        // needs at least length entries. A DecodeState serves as the shared loop cursor. The order
        // is fixed: XOR the whole table, slice, unpack with flags, rotate left, reverse if asked,
        // then subtract the shift from each char.
        DecodeState cursor = new DecodeState();
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = charTable;
        if (table != null) {
            int tableLength = table.length;
            char[] decodedTable = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                // The XOR is done in long arithmetic, and the two casts keep only the low 16 bits,
                // so each char is XORed with the low 16 bits of the key.
                decodedTable[i] = (char) ((int) (table[i] ^ 0x99efad42c5ac6d0dL));
            }
            table = decodedTable;
        }
        char[] chars = new char[length];
        System.arraycopy(table, start, chars, 0, length);
        if (flags != null) {
            char[] unpacked = new char[length];
            cursor.position = 0;
            char previous = '\0';
            while (cursor.position < length) {
                if (flags[cursor.position] == 1) {
                    // Each output char is twice the stored char, plus the flag bit, minus the
                    // previous output char. For stored chars 3 and 4 with flags 1 and 0, the first
                    // output is 3*2+1-0=7 and the second is 4*2-7=1.
                    unpacked[cursor.position] = (char) ((chars[cursor.position] << 1) + 1 - previous);
                } else {
                    unpacked[cursor.position] = (char) ((chars[cursor.position] << 1) - previous);
                }
                previous = unpacked[cursor.position];
                cursor.position++;
            }
            chars = unpacked;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // This is a left rotation. With length 5, rotation 2 and input abcde, the first two
            // chars move to the end and the rest move to the front, giving cdeab.
            int tail = length - rotation;
            System.arraycopy(copy, 0, chars, tail, rotation);
            System.arraycopy(copy, rotation, chars, 0, tail);
        }
        if (reversed) {
            char[] reversedChars = new char[length];
            cursor.position = 0;
            while (cursor.position < length) {
                reversedChars[cursor.position] = chars[(length - cursor.position) - 1];
                cursor.position++;
            }
            chars = reversedChars;
        }
        if (shift > 0) {
            cursor.position = 0;
            while (cursor.position < length) {
                // The subtraction uses params[2], the same value as shift. For example, with shift
                // 1 the char b becomes a.
                chars[cursor.position] = (char) (chars[cursor.position] - params[2]);
                cursor.position++;
            }
        }
        out[0] = new String(chars);
    }

    /**
     * Produces length+4 bytes. The first byte is seed+65, and each later byte subtracts the next
     * table entry and 14 from the previous byte, starting at table index offset+5. For seed 10,
     * the first byte is 75; if the next table entry is 2, the second byte is 75-2-14=59.
     * String(bytes, 0) turns each byte into a char with a zero high byte.
     */
    private static String decodeBytesA(byte offset, short seed, short length) {
        byte[] table = encodedKeyTable;
        int size = length + 4;
        int value = seed + 65;
        int index = offset + 4;
        byte[] bytes = new byte[size];
        int position = -1;
        int last = size - 1;
        if (table == null) {
            value = last + -value - 14;
            position = -1;
        }
        while (true) {
            index++;
            position++;
            bytes[position] = (byte) value;
            // The loop ends right after writing the last position, so it reads length+3 table
            // entries.
            if (position == last) {
                return new String(bytes, 0);
            }
            value = value + -table[index] - 14;
        }
    }

    /**
     * Produces 53-lengthKey bytes. The first byte is seed+73, and each later byte subtracts the
     * next table entry and 6, starting at table index offset+5. For lengthKey 50, three bytes are
     * produced; with seed 0 and table entries 1 and 2, they are 73, 66 and 58.
     */
    private static String decodeBytesG(int seed, int lengthKey, byte offset) {
        int value = seed + 73;
        byte[] table = encodedStringTable;
        int index = offset + 4;
        int size = 53 - lengthKey;
        byte[] bytes = new byte[size];
        int position;
        if (table == null) {
            value = size + -index - 6;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            int next = position + 1;
            bytes[position] = (byte) value;
            // next is compared with size before the table is read, so exactly size-1 table entries
            // are consumed.
            if (next == size) {
                return new String(bytes, 0);
            }
            byte delta = table[index];
            position = next;
            value = value + -delta - 6;
        }
    }

    /**
     * Produces lengthFactor*7+16 bytes into out[0]. The first byte is 106-seed, and each later
     * byte subtracts table[index] and 4, with index starting at 41-offset. For lengthFactor 0 the
     * result has 16 chars; for seed 6 the first char is 100.
     */
    private static void decodeName(byte seed, short offset, byte lengthFactor, Object[] out) {
        int index = 41 - offset;
        int value = 106 - seed;
        int size = lengthFactor * 7 + 16;
        byte[] table = classNameTable;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            int next = index;
            next++;
            value = value + -index - 4;
            index = next;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            // Writing comes before the end test, so the last byte is stored without reading one
            // more table entry.
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            byte delta = table[index];
            index++;
            value = value + -delta - 4;
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Java infers T as RuntimeException at each call site, so a checked throwable passes
        // through a method that declares no checked exceptions. The throwable keeps its own type
        // and stack trace.
        throw (T) thrown;
    }
}
