package o;

import com.pspdfkit.datastructures.TextSelection;

/**
 * Listener interfaces for text selection events.
 */
public interface TextSelectionListeners {
    /**
     * A listener interface for tracking changes on text selection.
     */
    public static interface TextSelectionChangeListener {

        /**
         * Callback executed before text selection changes.
         *
         * @param previousSelection Previously selected text.
         * @param nextSelection Newly selected text.
         */
        public boolean onBeforeTextSelectionChange(TextSelection previousSelection, TextSelection nextSelection);

        /**
         * Callback executed after text selection changes.
         *
         * @param previousSelection Selection that just changed.
         * @param currentSelection Currently selected text.
         */
        public void onAfterTextSelectionChange(TextSelection previousSelection, TextSelection currentSelection);

    }

    /**
     * A listener used for tracking when text selection mode is active.
     */
    public static interface TextSelectionModeListener {

        /**
         * Called when text selection mode was entered.
         *
         * @param controller Text selection mode controller that handles changes to selection.
         */
        public void onEnterTextSelectionMode(TextSelectionHandler controller);

        /**
         * Called when text selection mode was exited.
         *
         * @param controller Text selection mode controller handling user interaction with text selection.
         */
        public void onExitTextSelectionMode(TextSelectionHandler controller);

    }
}
