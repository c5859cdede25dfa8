package o;

import android.view.KeyEvent;
import android.view.View;

/**
 * Routes every key event a view receives to a KeyHandler by key code alone, so down and up actions
 * reach it alike.
 */
public final class KeyDispatcher implements View.OnKeyListener
{
    private KeyHandler handler;
    
    public KeyDispatcher(final KeyHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        return this.handler.handleKey(keyCode);
    }
}
