/*
 * Picks an EditText helper by platform level. Below API 19, BaseHelper hands its inputs back
 * unchanged and reports input as not allowed. From API 19 on, Api19Helper's constructor attaches
 * an InputTextWatcher and swaps the view's Editable factory. It then wraps key listeners and input
 * connections at most once each and turns text processing on or off through the watcher's enabled
 * flag, which isEditTextAllowed reports.
 */
package o;

import android.os.Build;
import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public final class EditTextCompatHelper {
    public final BaseHelper helper;

    public EditTextCompatHelper(EditText editText) {
        // Null is rejected before the level check, so even the pass-through helper needs a real
        // view.
        if (editText == null) {
            throw new NullPointerException("editText cannot be null");
        } else if (Build.VERSION.SDK_INT < 19) {
            this.helper = new BaseHelper();
        } else {
            this.helper = new Api19Helper(editText, false);
        }
    }

    public static class BaseHelper {
        public boolean isEditTextAllowed() {
            return false;
        }

        public KeyListener wrapKeyListener(KeyListener keyListener) {
            return keyListener;
        }

        public void setInputEnabled(boolean z) {
        }

        public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
            return inputConnection;
        }

        BaseHelper() {
        }
    }

    static class Api19Helper extends BaseHelper {
        private final EditText editText;
        private final InputTextWatcher inputState;

        Api19Helper(EditText editText2, boolean z) {
            this.editText = editText2;
            this.inputState = new InputTextWatcher(editText2, z);
            // Constructing the helper registers the watcher and replaces the Editable factory, so
            // text entered afterwards goes through both.
            this.editText.addTextChangedListener(this.inputState);
            this.editText.setEditableFactory(ChangeWatcherEditableFactory.getInstance());
        }

        @Override
        public KeyListener wrapKeyListener(KeyListener keyListener) {
            // An already wrapped listener comes back unchanged, so repeated calls never stack
            // wrappers; null stays null.
            if (keyListener instanceof WrappedKeyListener) {
                return keyListener;
            }
            if (keyListener == null) {
                return null;
            }
            return new WrappedKeyListener(keyListener);
        }

        @Override
        public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
            // Same guard against wrapping an already wrapped connection twice.
            if (inputConnection instanceof WrappedInputConnection) {
                return inputConnection;
            }
            return new WrappedInputConnection(this.editText,
                    inputConnection, editorInfo);
        }

        @Override
        public void setInputEnabled(boolean z) {
            InputTextWatcher watcher = this.inputState;
            // Does nothing when the flag already matches. On a change it first unregisters any
            // init callback from TextProcessor and then stores the flag. Turning it on reprocesses
            // the current text at TextProcessor's current load state.
            if (watcher.enabled != z) {
                if (watcher.initCallback != null) {
                    TextProcessor.getInstance()
                            .unregisterInitCallback(watcher.initCallback);
                }
                watcher.enabled = z;
                if (z) {
                    InputTextWatcher.processText(watcher.editText,
                            TextProcessor.getInstance().getLoadState());
                }
            }
        }

        @Override
        public boolean isEditTextAllowed() {
            return this.inputState.enabled;
        }
    }
}
