/*
 * Supplies minimal implementations of image-loading, lifecycle, task and upload interfaces as
 * nested classes of a bitmap pool that keeps nothing. The pool, file resolver, header parser and
 * connectivity pieces mostly return fixed results or forward straight to a platform call, so they
 * hold no state between calls. The stateful parts are RequestSet and ListenerSet, which track
 * requests and targets in weak sets, and ClassKeyCache, which reuses one mutable ClassKey for
 * lookups in a shared map. Iteration over the weak sets goes through Utils.getSnapshot, not the
 * live set. DataUploadScheduler wraps one UploadRunnable built at construction and hands it to a
 * shared ScheduledThreadPoolExecutor when started.
 */
package o

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import com.bumptech.glide.load.ImageHeaderParser
import com.datadog.android.core.configuration.UploadFrequency
import java.io.File
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * A bitmap pool that never pools: every request allocates a new Bitmap, and every returned bitmap
 * is recycled at once. Callers get the BitmapPool contract with none of the reuse, so memory use
 * depends entirely on how many bitmaps are live.
 */
open class BitmapPoolImpl : BitmapPool {
    final override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        // Each call builds a new bitmap of exactly width by height in the given config. No cached
        // bitmap is ever handed out, so two calls never return the same instance.
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Same call as get, so the dirty variant gives no speed gain here and returns the same kind of
     * freshly created bitmap.
     */
    final override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Recycling frees the bitmap's pixel memory, so the caller must drop every reference after
     * put. Android throws if a recycled bitmap is drawn or read, which makes a put followed by
     * further use fail.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Nothing is stored, so clearing memory and trimming at any level have nothing to release and
     * both bodies stay empty.
     */
    final override fun clearMemory() {}

    final override fun trimMemory(level: Int) {}

    /**
     * Resolves no cache files: resolve returns null for every key, null included, and handle
     * ignores both key and writer, so nothing is written and any caller must treat every lookup as
     * a miss.
     */
    class FileResolverImpl : FileResolver {
        override fun resolve(key: CacheKey?): File? = null

        override fun handle(key: CacheKey?, writer: FileResolver.Writer?) {}
    }

    class ImageOrientationParser : ImageHeaderParser {
        override fun getOrientation(stream: InputStream, arrayPool: ByteArrayPool?): Int {
            // The stream is wrapped by ExifReader, and only the orientation tag is read from it.
            // The arrayPool argument is never used.
            val exif = ExifReader(stream)
            // 1 is passed as the fallback value. With no tag present the method therefore returns
            // 1, not the -1 used for a stored 0.
            val orientation = exif.getAttributeInt("Orientation", 1)

            // an orientation of 0 is reported as unknown
            return if (orientation == 0) -1 else orientation
        }

        /**
         * Neither getType overload reads its input: the stream or buffer may be null and is left
         * untouched, and the result is UNKNOWN every time. Image type detection has to come from
         * another parser in the list.
         */
        override fun getType(stream: InputStream?): ImageHeaderParser.ImageType {
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        override fun getType(buffer: ByteBuffer?): ImageHeaderParser.ImageType {
            return ImageHeaderParser.ImageType.UNKNOWN
        }
    }

    /**
     * A lifecycle that counts as started for good. A listener gets onStart once, at registration,
     * and is never kept, so this class never calls its onStop or onDestroy.
     */
    class AppLifecycle : ListenerLifecycle {
        override fun addListener(listener: LifecycleListener) {
            // onStart runs on the caller's thread inside addListener, so any work the listener
            // does there happens before addListener returns.
            listener.onStart()
        }

        /**
         * No listener is kept, so there is nothing to remove and null is accepted.
         */
        override fun removeListener(listener: LifecycleListener?) {}
    }

    class NetworkPermissionChecker : ConnectivityMonitorFactory {
        /**
         * Picks a monitor type from a single permission check made at build time. A permission
         * granted later doesn't upgrade a monitor that was already built.
         */
        override fun build(
            context: Context,
            listener: ConnectivityMonitor.ConnectivityListener?
        ): ConnectivityMonitor {
            // The check result is an Int from PermissionChecker.check for the network-state
            // permission, looked up against the given context.
            val permissionResult = PermissionChecker.check(
                context,
                "android.permission.ACCESS_NETWORK_STATE"
            )
            // Only a result of exactly 0 gives a NetworkConnectivityMonitor wired to the listener.
            // Any other value gives the no-op monitor, and the listener is dropped unused.
            return if (permissionResult == 0) NetworkConnectivityMonitor(context, listener) else NoOpConnectivityMonitor()
        }
    }

    /**
     * A factory entry that returns whatever value it was built with. create ignores its context
     * and returns the same stored reference on every call. The no-argument constructor leaves
     * value null, so create then returns null.
     */
    open class Holder : Modules.Entry, InstanceFactory {
        private var value: Any? = null

        constructor()

        constructor(value: Any?) {
            this.value = value
        }

        override fun create(context: FactoryContext?): Any? = value
    }

    /**
     * Pairs a TaskTarget with TaskOptions and hands both to TaskDispatcher.dispatch when run. It
     * also takes part in component callbacks without reacting to any of them.
     */
    open class DelayedRunnable : Modules.Entry, ComponentCallbacks2, Runnable {
        /**
         * Both fields stay null when the no-argument constructor is used, and run still passes
         * those nulls to the dispatcher.
         */
        private var target: TaskTarget? = null
        private var options: TaskOptions? = null

        constructor()

        final override fun onLowMemory() {
            // Forwards to onTrimMemory with a fixed level of 20. That method is empty, so a
            // low-memory signal has no effect here.
            onTrimMemory(20)
        }

        constructor(target: TaskTarget?, options: TaskOptions?) {
            this.target = target
            this.options = options
        }

        /**
         * Each run dispatches the same target and options again. Running the instance twice
         * dispatches twice; this class adds no guard.
         */
        override fun run() {
            TaskDispatcher.dispatch(target, options)
        }

        /**
         * Configuration changes and trim levels are ignored; both are final, so subclasses can't
         * hook them either.
         */
        final override fun onConfigurationChanged(configuration: Configuration) {}

        final override fun onTrimMemory(level: Int) {}
    }

    /**
     * Same shape as DelayedRunnable but for ChildTaskTarget: run forwards to
     * TaskDispatcher.dispatchChild, and it takes no component callbacks.
     */
    open class ChildRunnable : Modules.Entry, Runnable {
        /**
         * Null when built with the no-argument constructor; run passes the nulls through
         * unchanged.
         */
        private var target: ChildTaskTarget? = null
        private var options: TaskOptions? = null

        constructor()

        constructor(target: ChildTaskTarget?, options: TaskOptions?) {
            this.target = target
            this.options = options
        }

        override fun run() {
            TaskDispatcher.dispatchChild(target, options)
        }
    }

    /**
     * Returned when the permission check fails. Start, stop and destroy do nothing, so the
     * connectivity listener is never notified of any change.
     */
    class NoOpConnectivityMonitor internal constructor() : ConnectivityMonitor {
        override fun onDestroy() {}

        override fun onStart() {}

        override fun onStop() {}
    }

    /**
     * Tracks requests for pause and resume. requests holds them weakly, so a request reachable
     * only from here can be garbage-collected and drops out of the set without clear being called.
     * pending holds paused requests strongly so they stay alive until resumeRequests.
     */
    class RequestSet {
        /**
         * Backed by a WeakHashMap, so iteration order is unspecified and the size can shrink
         * between calls as entries are collected.
         */
        @JvmField
        val requests: MutableSet<Request> = Collections.newSetFromMap(
            WeakHashMap<Request, Boolean>()
        )

        @JvmField
        val pending: MutableList<Request> = ArrayList()

        /**
         * Set by pauseRequests and reset by resumeRequests; nothing else in this class reads it
         * apart from toString.
         */
        @JvmField
        var isPaused = false

        /**
         * Returns true if the request was tracked here and has now been cleared; false means it
         * was unknown and left untouched.
         */
        fun remove(request: Request?): Boolean {
            // A null request counts as removed: the result is true and nothing is cleared.
            if (request == null) return true

            val removedFromRequests = requests.remove(request)

            // both collections are always cleaned, even if the first already held the request
            val removedFromPending = pending.remove(request)

            // Either collection is enough. For example, a request found only in pending gives
            // false or true, so removed is true and clear is called once.
            val removed = removedFromRequests || removedFromPending

            if (removed) {
                // clear is called only for requests this set actually held, so removing an unknown
                // request never clears it.
                request.clear()
            }
            return removed
        }

        /**
         * Marks the set paused, then pauses each request that reports itself running. Requests
         * that are complete or idle are left alone and aren't added to pending.
         */
        fun pauseRequests() {
            isPaused = true
            // running requests are paused and kept to be restarted later
            Utils.getSnapshot(requests).forEach { request ->
                if (request.isRunning()) {
                    request.pause()
                    // Adding to pending gives the paused request a strong reference, so it
                    // survives collection while paused even if nothing else holds it.
                    pending.add(request)
                }
            }
        }

        /**
         * Clears the paused flag and begins every tracked request that is neither complete nor
         * running. This includes requests that were idle before the pause, not only those
         * pauseRequests added to pending.
         */
        fun resumeRequests() {
            isPaused = false
            Utils.getSnapshot(requests).forEach { request ->
                if (!request.isComplete() && !request.isRunning()) {
                    // begin is called for requests still in the weak set. A request present only
                    // in pending, and no longer in requests, is not restarted here.
                    request.begin()
                }
            }
            // Cleared after the loop, which drops the strong references. Paused requests now stay
            // alive only through outside references or through the weak set while those last.
            pending.clear()
        }

        /**
         * numRequests is the weak set's size at call time, so it can fall between two calls with
         * no removals.
         */
        override fun toString(): String =
            "${super.toString()}{numRequests=${requests.size}, isPaused=$isPaused}"
    }

    /**
     * Forwards each lifecycle event to every target in a weak set. Targets are added and removed
     * by writing listeners directly, and a target that is garbage-collected stops getting events
     * without being removed.
     */
    class ListenerSet : LifecycleListener {
        @JvmField
        val listeners: MutableSet<ImageTarget<*>> =
            Collections.newSetFromMap(WeakHashMap<ImageTarget<*>, Boolean>())

        override fun onStop() {
            // Each event iterates Utils.getSnapshot(listeners), and the target callbacks run
            // inside that loop. The same holds for onStart and onDestroy below.
            Utils.getSnapshot(listeners).forEach { it.onStop() }
        }

        override fun onStart() {
            Utils.getSnapshot(listeners).forEach { it.onStart() }
        }

        override fun onDestroy() {
            Utils.getSnapshot(listeners).forEach { it.onDestroy() }
        }
    }

    /**
     * A list of header parsers filled by writing parsers directly. Writes to the list take no lock
     * in this class.
     */
    class ImageHeaderParserList {
        @JvmField
        val parsers: MutableList<ImageHeaderParser> = ArrayList()

        /**
         * The lock is held only while the reference is read. The list returned is the live parsers
         * list itself, so later iteration by the caller happens outside the lock.
         */
        fun getParsers(): List<ImageHeaderParser> = synchronized(this) { parsers }
    }

    /**
     * Looks up class lists by a triple of classes in map while keeping a single spare ClassKey for
     * reuse. One caller at a time holds the spare; a concurrent caller finds the slot empty and
     * allocates its own key.
     */
    class ClassKeyCache {
        /**
         * Holds at most one ClassKey. getAndSet(null) hands it to exactly one caller, so two
         * threads never mutate the same key at once.
         */
        private val cached: AtomicReference<ClassKey?> = AtomicReference<ClassKey?>()

        /**
         * Guarded by its own monitor during get. Other code that writes the map must synchronize
         * on the same object for those reads to see its writes.
         */
        @JvmField
        val map: LookupMap<ClassKey, List<Class<*>>> = LookupMap()

        fun get(first: Class<*>?, second: Class<*>?, third: Class<*>?): List<Class<*>>? {
            // reuses one key instance to avoid an allocation per lookup
            var key = cached.getAndSet(null)
            if (key == null) {
                // The slot was empty, either on first use or because another thread holds the
                // spare, so a new key is built from the three classes.
                key = ClassKey(first, second, third)
            } else {
                // The reused key is overwritten field by field. This is only safe because
                // getAndSet took it out of the slot and no other thread can reach it.
                key.first = first
                key.second = second
                key.third = third
            }

            val list: List<Class<*>>?
            synchronized(map) {
                list = map.get(key)
            }
            // Puts the key back after the lookup. If two threads each used a key, whichever sets
            // last wins and the other key is dropped. The stored key keeps this call's classes
            // until the next reuse.
            cached.set(key)
            // Null when map has no entry for the triple.
            return list
        }
    }

    class Placeholder

    /**
     * A lookup key over up to three classes. Its fields are public and mutable, so a key already
     * stored in a hashed map must not be changed afterwards, or its hash moves and the entry can
     * no longer be found.
     */
    class ClassKey {
        @JvmField
        var first: Class<*>? = null

        @JvmField
        var second: Class<*>? = null

        @JvmField
        var third: Class<*>? = null

        constructor()

        constructor(first: Class<*>?, second: Class<*>?, third: Class<*>?) {
            this.first = first
            this.second = second
            this.third = third
        }

        /**
         * Two keys are equal when their classes match position by position, so the same classes in
         * a different order give unequal keys.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val key = other as ClassKey
            // first and second are dereferenced with !!, so a key whose first or second is null
            // throws NullPointerException when compared. Only third may be null, and
            // bothNullOrEqual handles that case.
            if (first!! != key.first) return false
            if (second!! != key.second) return false
            return Utils.bothNullOrEqual(third, key.third)
        }

        override fun hashCode(): Int {
            // Folds the three hashes with a factor of 31, and a null third counts as 0. For
            // example, hashes 1 and 2 with a null third give 31*1+2 = 33, then 31*33+0 = 1023. As
            // in equals, first and second must not be null.
            var result = first!!.hashCode()
            result = 31 * result + second!!.hashCode()
            result = 31 * result + (third
                ?.hashCode()
                ?: 0)
            return result
        }

        override fun toString(): String = "MultiClassKey{first=$first, second=$second}"
    }

    /**
     * Holds named Int constants and IntArray fields and has no behaviour. The same constant value
     * appears under many names, several of them 0, so a value alone doesn't identify which name it
     * came from.
     */
    object Styleable {
        const val `ActionMenuPresenter$SavedState` = 3
        const val ActivityResult = 4
        const val `ActivityResultRegistry$1` = 5
        const val AppCompatBackgroundHelper = 7
        const val AppCompatEmojiTextHelper = 37
        const val AppCompatTextClassifierHelper = 5
        const val AppCompatTextHelper = 2
        const val AudioAttributesImplApi21Parcelizer = 8
        const val AudioAttributesImplApi26Parcelizer = 7
        const val AudioAttributesImplBaseParcelizer = 6
        const val `BackHandlerKt$BackHandler$1$1` = 27
        const val `BackHandlerKt$BackHandler$2` = 2
        const val `BackHandlerKt$BackHandler$3` = 0
        const val `ComponentActivity$3` = 25
        const val `ComponentActivity$4` = 23
        const val `ComponentActivity$5` = 24
        const val IconCompatParcelizer = 3
        const val ImmLeaksCleaner = 22
        const val IntentSenderRequest = 3
        const val Keep = 11
        const val `MediaBrowserCompat$CustomActionResultReceiver` = 4
        const val `MediaBrowserCompat$ItemReceiver` = 5
        const val `MediaBrowserCompat$MediaItem` = 12
        const val `MediaBrowserCompat$SearchResultReceiver` = 13
        const val `MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver` = 14
        const val MediaDescriptionCompat = 10
        const val MediaMetadataCompat = 9
        const val `MediaSessionCompat$QueueItem` = 16
        const val `MediaSessionCompat$ResultReceiverWrapper` = 15
        const val `MediaSessionCompat$Token` = 17
        const val `OnBackPressedDispatcher$LifecycleOnBackPressedCancellable` = 1
        const val PlaybackStateCompat = 4
        const val `PlaybackStateCompat$CustomAction` = 2
        const val RatingCompat = 11
        const val RemoteActionCompatParcelizer = 0
        const val ResultReceiver = 1
        const val SearchView = 6
        const val `SearchView$SavedState` = 0
        const val Toolbar = 8
        const val `access$001` = 0
        const val addChildrenForExpandedActionView = 6
        const val addContentView = 1
        const val addCustomViewsWithGravity = 1
        const val addMenuProvider = 0
        const val addOnContextAvailableListener = 5
        const val addSystemView = 12
        const val attachBaseContext = 8
        const val canShowOverflowMenu = 0
        const val checkLayoutParams = 1
        const val closeOptionsMenu = 7
        const val collapseActionView = 1
        const val compatMeasureContentWidth = 5
        const val consumeTextFutureAndSetBlocking = 4
        const val create = 2
        const val createIntent = 6
        const val dismiss = 0
        const val dispatchKeyEvent = 6
        const val drawableStateChanged = 20
        const val ensureCollapseButtonView = 2
        const val ensureContentInsets = 0
        const val ensureLogoView = 13
        const val ensureMenuView = 2
        const val ensureNavButtonView = 4
        const val findViewById = 10
        const val generateLayoutParams = 0
        const val getAutoSizeMaxTextSize = 3
        const val getAutoSizeMinTextSize = 8
        const val getAutoSizeStepGranularity = 7
        const val getAutoSizeTextType = 6
        const val getButton = 9
        const val getChildHorizontalGravity = 3
        const val getChildTop = 6
        const val getChildVerticalGravity = 5
        const val getCollapseContentDescription = 3
        const val getCollapseIcon = 4
        const val getContentInsetEnd = 2
        const val getContentInsetEndWithActions = 4
        const val getContentInsetLeft = 3
        const val getContentInsetRight = 5
        const val getContentInsetStart = 1
        const val getContentInsetStartWithNavigation = 2
        const val getContext = 0
        const val getCurrentContentInsetRight = 0
        const val getCurrentMenuItems = 9
        const val getCustomSelectionActionModeCallback = 28
        const val getDefaultViewModelProviderFactory = 0
        const val getDelegate = 12
        const val getDrawerToggleDelegate = 13
        const val getDropDownHorizontalOffset = 4
        const val getDropDownVerticalOffset = 1
        const val getDropDownWidth = 0
        const val getEmojiTextViewHelper = 1
        const val getFirstBaselineToTopHeight = 0
        const val getHorizontalMargins = 8
        const val getLastBaselineToBottomHeight = 1
        const val getLastCustomNonConfigurationInstance = 2
        const val getLifecycle = 6
        const val getListView = 3
        const val getMenuInflater = 11
        const val getOnBackPressedDispatcher = 3
        const val getPopupContext = 2
        const val getPrompt = 4
        const val getResources = 14
        const val getSavedStateRegistry = 4
        const val getSupportActionBar = 16
        const val getSupportBackgroundTintList = 27
        const val getSupportBackgroundTintMode = 26
        const val getSupportCompoundDrawablesTintList = 3
        const val getSupportCompoundDrawablesTintMode = 5
        const val getSupportImageTintList = 1
        const val getSupportImageTintMode = 3
        const val getSupportParentActivityIntent = 1
        const val getSynchronousResult = 7
        const val getText = 24
        const val getTextClassifier = 25
        const val getTextMetricsParamsCompat = 2
        const val getVerticalMargins = 10
        const val getViewListMeasuredWidth = 7
        const val getViewModelStore = 5
        const val hasOverlappingRendering = 2
        const val initDelegate = 9
        const val initEmojiKeyListener = 29
        const val initViewTreeOwners = 3
        const val invalidateOptionsMenu = 15
        const val isEmojiCompatEnabled = 33
        const val `_lambda$new$0$androidx_activity_ComponentActivity` = 11
        const val `_lambda$new$1$androidx_activity_ComponentActivity` = 8
        const val layoutChildLeft = 3
        const val layoutChildRight = 1
        const val measureChildCollapseMargins = 2
        const val measureChildConstrained = 0
        const val onActivityResult = 10
        const val onBackPressed = 9
        const val onConfigurationChanged = 17
        const val onContentChanged = 0
        const val onCreate = 7
        const val onCreateDialog = 10
        const val onCreateInputConnection = 30
        const val onDestroy = 0
        const val onDetachedFromWindow = 0
        const val onDragEvent = 32
        const val onKeyDown = 2
        const val onKeyUp = 0
        const val onLayout = 4
        const val onMeasure = 3
        const val onMenuItemSelected = 2
        const val onMenuOpened = 3
        const val onPostCreate = 2
        const val onPostResume = 0
        const val onPrepareSupportNavigateUpTaskStack = 1
        const val onReceiveContent = 31
        const val onRequestPermissionsResult = 14
        const val onRestoreInstanceState = 1
        const val onRetainCustomNonConfigurationInstance = 15
        const val onRetainNonConfigurationInstance = 16
        const val onSaveInstanceState = 12
        const val onStart = 0
        const val onStop = 4
        const val onSupportActionModeFinished = 3
        const val onSupportActionModeStarted = 1
        const val onSupportContentChanged = 2
        const val onTextChanged = 7
        const val onTextContextMenuItem = 36
        const val onTitleChanged = 0
        const val onTouchEvent = 2
        const val onWindowStartingSupportActionMode = 2
        const val openOptionsMenu = 1
        const val parseResult = 8
        const val peekAvailableContext = 13
        const val performClick = 0
        const val performMenuItemShortcut = 5
        const val postShowOverflowMenu = 4
        const val read = 1
        const val registerForActivityResult = 21
        const val removeOnContextAvailableListener = 19
        const val reportFullyDrawn = 17
        const val resolveDialogTheme = 10
        const val setActionBarHideOffset = 7
        const val setActionBarVisibilityCallback = 6
        const val setAdapter = 1
        const val setAllCaps = 4
        const val setAllowCollapse = 5
        const val setAllowStacking = 8
        const val setAppSearchData = 10
        const val setAttachListener = 10
        const val setAutoSizeTextTypeUniformWithConfiguration = 11
        const val setAutoSizeTextTypeUniformWithPresetSizes = 10
        const val setAutoSizeTextTypeWithDefaults = 12
        const val setBackgroundDrawable = 2
        const val setBackgroundResource = 7
        const val setBaselineAligned = 0
        const val setButtonDrawable = 17
        const val setButtonPanelLayoutHint = 1
        const val setCheckMarkDrawable = 19
        const val setCheckable = 3
        const val setChecked = 1
        const val setCompoundDrawables = 0
        const val setCompoundDrawablesRelative = 6
        const val setCompoundDrawablesRelativeWithIntrinsicBounds = 1
        const val setContentHeight = 5
        const val setContentView = 18
        const val setCustomSelectionActionModeCallback = 0
        const val setCustomTitle = 7
        const val setCustomView = 1
        const val setDecorPadding = 11
        const val setDividerDrawable = 3
        const val setDividerPadding = 1
        const val setDropDownBackgroundResource = 3
        const val setDropDownHorizontalOffset = 6
        const val setDropDownVerticalOffset = 5
        const val setEmojiCompatEnabled = 1
        const val setExpandedFormat = 2
        const val setFilters = 13
        const val setFirstBaselineToTopHeight = 4
        const val setForceShowIcon = 5
        const val setGravity = 0
        const val setHasDecor = 12
        const val setHasNonEmbeddedTabs = 5
        const val setHideOnContentScrollEnabled = 3
        const val setHorizontalGravity = 0
        const val setHoverListener = 1
        const val setIcon = 6
        const val setIconAttribute = 5
        const val setIconified = 9
        const val setIconifiedByDefault = 16
        const val setImageBitmap = 34
        const val setImageDrawable = 35
        const val setImageLevel = 0
        const val setImageResource = 40
        const val setImageURI = 41
        const val setImeOptions = 14
        const val setInputType = 12
        const val setItemInvoker = 0
        const val setLastBaselineToBottomHeight = 3
        const val setLineHeight = 2
        const val setLogo = 4
        const val setMaxWidth = 15
        const val setMenu = 2
        const val setMenuCallbacks = 0
        const val setMenuPrepared = 3
        const val setMessage = 4
        const val setNegativeButton = 1
        const val setOnCloseListener = 11
        const val setOnFitSystemWindowsListener = 1
        const val setOnQueryTextFocusChangeListener = 19
        const val setOnQueryTextListener = 20
        const val setOnSearchClickListener = 22
        const val setOnSuggestionListener = 21
        const val setOverflowIcon = 5
        const val setOverflowReserved = 6
        const val setOverlayMode = 1
        const val setPadding = 4
        const val setPopupBackgroundDrawable = 2
        const val setPopupBackgroundResource = 4
        const val setPopupCallback = 6
        const val setPopupTheme = 4
        const val setPositiveButton = 3
        const val setPrecomputedText = 6
        const val setPresenter = 0
        const val setPrimaryBackground = 3
        const val setPrompt = 0
        const val setQuery = 18
        const val setQueryHint = 2
        const val setQueryRefinementEnabled = 3
        const val setSearchableInfo = 0
        const val setSelected = 7
        const val setSelector = 2
        const val setShortcut = 0
        const val setShowDividers = 2
        const val setShowText = 4
        const val setShowingForActionMode = 0
        const val setSplitBackground = 4
        const val setStackedBackground = 1
        const val setSubmitButtonEnabled = 1
        const val setSubtitle = 0
        const val setSupportAllCaps = 9
        const val setSupportBackgroundTintList = 6
        const val setSupportBackgroundTintMode = 5
        const val setSupportButtonTintList = 16
        const val setSupportButtonTintMode = 23
        const val setSupportCheckMarkTintList = 22
        const val setSupportCheckMarkTintMode = 21
        const val setSupportCompoundDrawablesTintList = 14
        const val setSupportCompoundDrawablesTintMode = 18
        const val setSupportImageTintList = 39
        const val setSupportProgress = 3
        const val setSupportProgressBarIndeterminate = 4
        const val setSupportProgressBarIndeterminateVisibility = 1
        const val setSupportProgressBarVisibility = 3
        const val setSwitchMinWidth = 2
        const val setSwitchPadding = 5
        const val setSwitchTextAppearance = 7
        const val setSwitchTypeface = 4
        const val setTabContainer = 2
        const val setTabSelected = 8
        const val setTextAppearance = 8
        const val setTextClassifier = 38
        const val setTextFuture = 5
        const val setTextMetricsParamsCompat = 7
        const val setTextOff = 6
        const val setTextOn = 3
        const val setTextSize = 15
        const val setTheme = 0
        const val setThreshold = 1
        const val setThumbDrawable = 4
        const val setThumbTextPadding = 1
        const val setThumbTintList = 3
        const val setThumbTintMode = 5
        const val setTrackDrawable = 6
        const val setTrackResource = 9
        const val setTrackTintList = 11
        const val setTrackTintMode = 10
        const val setTransitioning = 6
        const val setTypeface = 9
        const val setVerticalGravity = 4
        const val setView = 4
        const val setVisibility = 2
        const val setWeightSum = 3
        const val setWindowCallback = 1
        const val setWindowTitle = 2
        const val shouldCollapse = 7
        const val shouldLayout = 5
        const val showPopup = 3
        const val startActivityForResult = 20
        const val startIntentSenderForResult = 26
        const val startSupportActionMode = 2
        const val superDispatchKeyEvent = 0
        const val supportInvalidateOptionsMenu = 6
        const val supportNavigateUpTo = 8
        const val supportRequestWindowFeature = 9
        const val supportShouldUpRecreateTask = 5
        const val write = 2

        /**
         * JvmField exposes each array as a plain field with no copy. The arrays are mutable, so a
         * write to any element is seen by every reader.
         */
        @JvmField
        val AudioAttributesCompatParcelizer = intArrayOf(2130969560, 2130969561, 2130969579, 2130969580, 2130969601,
            2130969602, 2130969664, 2130969665, 2130969676, 2130969678, 2130969679, 2130969693, 2130969694,
            2130969715, 2130969716, 2130969719, 2130969723, 2130969724)

        @JvmField
        val ParcelableVolumeInfo = intArrayOf(2130969502, 2130969570, 2130969571, 2130969572, 2130969621, 2130969640)

        @JvmField
        val ensureViewModelStore = intArrayOf(2130969627, 2130969628, 2130969629, 2130969630)

        @JvmField
        val getActivityResultRegistry = intArrayOf(2130969523, 2130969527, 2130969565, 2130969577, 2130969578,
            2130969587, 2130969601, 2130969602, 2130969603, 2130969605, 2130969606, 2130969612, 2130969625,
            2130969626, 2130969637, 2130969663, 2130969671, 2130969672, 2130969683, 2130969684, 2130969723,
            2130969736, 2130969738, 2130969739, 2130969740, 2130969748, 2130969787, 2130969788)

        @JvmField
        val `LocalOnBackPressedDispatcherOwner$LocalOnBackPressedDispatcherOwner$1` = intArrayOf(2130969487,
            2130969489, 2130969533, 2130969535, 2130969537, 2130969563, 2130969601, 2130969602, 2130969669,
            2130969681, 2130969684, 2130969719, 2130969788)

        @JvmField
        val setButton = intArrayOf(2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661,
            2130969662, 2130969792)

        @JvmField
        val setTitle = intArrayOf(2130969503, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520,
            2130969525, 2130969526, 2130969562, 2130969581, 2130969582, 2130969583, 2130969667, 2130969690,
            2130969691, 2130969783, 2130969784, 2130969785)

        @JvmField
        val onNightModeChanged = intArrayOf(2130969558)

        @JvmField
        val onCreateSupportNavigateUpTaskStack = intArrayOf(2130969502, 2130969601, 2130969682)

        @JvmField
        val onPanelClosed = intArrayOf(2130969502, 2130969541, 2130969711, 2130969764, 2130969774)

        @JvmField
        val onSupportNavigateUp = intArrayOf(2130969502, 2130969601, 2130969602, 2130969749)

        @JvmField
        val setSupportActionBar = intArrayOf(2130969556, 2130969559, 2130969569, 2130969601, 2130969602,
            2130969604, 2130969644, 2130969684, 2130969685, 2130969689, 2130969788)

        @JvmField
        val AppCompatDialogFragment = intArrayOf(2130969574)

        @JvmField
        val getThemeResId = intArrayOf(2130969566)

        @JvmField
        val setupDialog = intArrayOf(2130969502, 2130969601, 2130969655, 2130969675, 2130969761, 2130969794,
            2130969795)

        @JvmField
        val setGroupDividerEnabled = intArrayOf(2130969586, 2130969614, 2130969686, 2130969709, 2130969710,
            2130969721, 2130969786)

        @JvmField
        val setTitleOptional = intArrayOf(2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594,
            2130969595, 2130969596)

        @JvmField
        val setUiOptions = intArrayOf(2130969502, 2130969761, 2130969781, 2130969782)

        @JvmField
        val setExpandedActionViewsExclusive = intArrayOf(2130969534, 2130969773, 2130969775, 2130969776,
            2130969777, 2130969778, 2130969779)

        @JvmField
        val setOnMenuItemClickListener = intArrayOf(2130969502)

        @JvmField
        val setKeyListener = intArrayOf(2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497,
            2130969498, 2130969499, 2130969502, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508,
            2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969536,
            2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550,
            2130969551, 2130969552, 2130969553, 2130969554, 2130969634, 2130969646, 2130969647, 2130969648,
            2130969649, 2130969650, 2130969651, 2130969652)

        @JvmField
        val setSupportImageTintMode = intArrayOf(2130969531, 2130969568, 2130969573, 2130969597, 2130969598,
            2130969600)

        @JvmField
        val getPopupBackground = intArrayOf(2130969502, 2130969618, 2130969619)

        @JvmField
        val getInternalPopup = intArrayOf(2130969502, 2130969613, 2130969639, 2130969640, 2130969641, 2130969705,
            2130969761)

        @JvmField
        val setDropDownWidth = intArrayOf(2130969767, 2130969769, 2130969770, 2130969771, 2130969793)

        @JvmField
        val `AppCompatSpinner$SavedState` = intArrayOf(2130969695, 2130969696, 2130969697, 2130969698,
            2130969699, 2130969700, 2130969701, 2130969702, 2130969704)

        @JvmField
        val getAutoSizeTextAvailableSizes = intArrayOf(2130969501, 2130969610, 2130969654, 2130969655,
            2130969674, 2130969675, 2130969687, 2130969765)

        @JvmField
        val setCompoundDrawablesWithIntrinsicBounds = intArrayOf(2130969502, 2130969584, 2130969585, 2130969588,
            2130969608, 2130969609, 2130969611, 2130969633, 2130969634, 2130969635, 2130969636, 2130969714)

        @JvmField
        val setBaselineAlignedChildIndex = intArrayOf(2130969481, 2130969522, 2130969618, 2130969620)

        @JvmField
        val setOrientation = intArrayOf(2130969502, 2130969568)

        @JvmField
        val setMeasureWithLargestChildEnabled = intArrayOf(2130969476, 2130969477, 2130969478, 2130969482,
            2130969483, 2130969484, 2130969502, 2130969528, 2130969529, 2130969530, 2130969538, 2130969539,
            2130969540, 2130969722, 2130969725, 2130969726, 2130969727, 2130969729, 2130969730, 2130969731,
            2130969732, 2130969733, 2130969734, 2130969761)

        @JvmField
        val setSuggestionsAdapter = intArrayOf(2130969502, 2130969599, 2130969670, 2130969680, 2130969713)

        @JvmField
        val setSplitTrack = intArrayOf(2130969473, 2130969474, 2130969475, 2130969502, 2130969597, 2130969639,
            2130969640, 2130969761)

        @JvmField
        val setThumbResource = intArrayOf(2130969502, 2130969622, 2130969623, 2130969706, 2130969707, 2130969708,
            2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969789, 2130969790, 2130969791)

        @JvmField
        val ensureMenu = intArrayOf(2130969502, 2130969750, 2130969751, 2130969752, 2130969754, 2130969755,
            2130969756, 2130969757, 2130969758, 2130969759, 2130969760)

        @JvmField
        val isChildOrHidden = intArrayOf(2130969586, 2130969624, 2130969688)

        @JvmField
        val onCreateMenu = intArrayOf(2130969533, 2130969587, 2130969601, 2130969602, 2130969632, 2130969693,
            2130969719, 2130969737)

        @JvmField
        val dismissPopupMenus = intArrayOf(2130969502, 2130969767, 2130969769, 2130969771, 2130969793)

        @JvmField
        val generateDefaultLayoutParams = intArrayOf(2130969502, 2130969615, 2130969616, 2130969617, 2130969712,
            2130969796)

        @JvmField
        val getLogo = intArrayOf(2130969557)
    }

    /**
     * Builds one UploadRunnable from the reader, client, status providers and frequency at
     * construction and reuses it for every start. The runnable is handed the same executor that
     * startScheduling uses.
     */
    class DataUploadScheduler(
        reader: UploadReader,
        client: UploadClient,
        networkStatusProvider: NetworkStatusProvider,
        systemStatusProvider: SystemStatusProvider,
        uploadFrequency: UploadFrequency,
        private val executor: ScheduledThreadPoolExecutor
    ) : UploadScheduler {
        /**
         * Created once, so every startScheduling and stopScheduling call works on this same
         * instance.
         */
        private val runnable =
            UploadRunnable(executor, reader, client, networkStatusProvider, systemStatusProvider, uploadFrequency)

        override fun startScheduling() {
            // Schedules a single run after runnable.delayMs milliseconds, a value read at the
            // moment of the call. Calling this twice queues two runs; no guard prevents it.
            executor.schedule(runnable, runnable.delayMs, TimeUnit.MILLISECONDS)
        }

        /**
         * Passes the same runnable instance given to schedule to executor.remove; the Boolean that
         * remove returns is ignored.
         */
        override fun stopScheduling() {
            executor.remove(runnable)
        }
    }
}
